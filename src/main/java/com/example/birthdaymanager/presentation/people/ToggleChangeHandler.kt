package com.example.birthdaymanager.presentation.people

internal class ToggleChangeHandler(
    private val viewModel: ContactEditorViewModel,
) : (Boolean) -> Unit {
    /**
     * Wraps each new Boolean in a ToggleUpdate before handing it to the view model.
     */
    override fun invoke(value: Boolean) {
        viewModel.update(ToggleUpdate(value))
    }
}
