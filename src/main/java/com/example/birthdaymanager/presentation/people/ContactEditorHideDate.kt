/*
 * Hides the date picker dialog by clearing the shared showDate flag, nothing else.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

class ContactEditorHideDate(private val showDate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDate.value = false
    }
}
