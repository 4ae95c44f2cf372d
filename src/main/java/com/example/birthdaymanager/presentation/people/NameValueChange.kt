package com.example.birthdaymanager.presentation.people

internal class NameValueChange(
    private val viewModel: ContactEditorViewModel,
) : (String) -> Unit {
    /**
     * Each change sends a NameValueEdit holding the full new text, not a diff.
     */
    override fun invoke(value: String) {
        viewModel.update(NameValueEdit(value))
    }
}
