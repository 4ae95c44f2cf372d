/*
 * Gives a no-argument callback that leaves the template editor by clearing the edited template and
 * switching off create mode in one call.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.MessageTemplate

private class CloseEditorAction(
    private val editingState: MutableState<MessageTemplate?>,
    private val creatingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        writeEditing(editingState, null)
        writeCreating(creatingState, false)
    }
}
