/*
 * Clears the leave confirmation flag first, then calls onDone; nothing is saved here.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

class ContactEditorConfirmLeave(
    private val onDone: () -> Unit,
    private val confirmLeave: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmLeave.value = false
        onDone()
    }
}
