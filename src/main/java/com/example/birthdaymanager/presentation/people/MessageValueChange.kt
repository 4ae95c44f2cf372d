package com.example.birthdaymanager.presentation.people

internal class MessageValueChange(
    private val viewModel: ContactEditorViewModel
) : (String) -> Unit {
    /**
     * Replaces only the custom message; copy keeps every other editor field unchanged.
     */
    override fun invoke(value: String) {
        viewModel.update {
            copy(
                message = value
            )
        }
    }
}
