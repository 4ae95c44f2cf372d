/*
 * Closes the leave confirmation dialog by clearing its shared flag, nothing else.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

class ContactEditorDismissConfirm(private val confirmLeave: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        confirmLeave.value = false
    }
}
