package com.example.birthdaymanager.presentation.people

internal class ResetAction(
    private val viewModel: ContactEditorViewModel,
) : () -> Unit {
    /**
     * Reuses the single ResetUpdate object, since the reset needs no per-click data.
     */
    override fun invoke() {
        viewModel.update(ResetUpdate)
    }
}
