package com.example.birthdaymanager.presentation.people

internal class ClearBirthDateClick(
    private val viewModel: ContactEditorViewModel,
) : () -> Unit {
    /**
     * Reuses the single ClearBirthDateEdit object, since the reset needs no per-click data.
     */
    override fun invoke() {
        viewModel.update(ClearBirthDateEdit)
    }
}
