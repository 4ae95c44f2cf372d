/*
 * Handles the editor's leave action. With no unsaved changes it calls onDone at once; otherwise it
 * only sets confirmLeave to true so a confirmation can appear.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class LeaveClick(
    private val viewModel: ContactEditorViewModel,
    private val onDone: () -> Unit,
    private val confirmLeave: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        requestLeave(
            viewModel,
            onDone,
            confirmLeave
        )
    }
}

/** Leaves at once when nothing has changed; otherwise opens the confirmation dialog. */
internal fun requestLeave(viewModel: ContactEditorViewModel, onDone: () -> Unit, confirmLeave: MutableState<Boolean>) {
    if (viewModel.hasUnsavedChanges()) confirmLeave.value = true else onDone()
}
