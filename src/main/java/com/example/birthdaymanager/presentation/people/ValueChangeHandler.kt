package com.example.birthdaymanager.presentation.people

internal class ValueChangeHandler(
    private val viewModel: ContactEditorViewModel,
) : (String) -> Unit {
    /**
     * Each change sends a ValueUpdate holding the full new text, not a diff.
     */
    override fun invoke(value: String) {
        viewModel.update(ValueUpdate(value))
    }
}
