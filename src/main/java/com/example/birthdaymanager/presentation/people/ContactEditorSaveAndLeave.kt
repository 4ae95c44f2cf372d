/*
 * Closes the leave confirmation, then asks the view model to save, handing it onDone to run.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

class ContactEditorSaveAndLeave(
    private val model: ContactEditorViewModel,
    private val onDone: () -> Unit,
    private val confirmLeave: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        confirmLeave.value = false
        model.save(onDone)
    }
}
