package com.example.birthdaymanager.presentation.people

internal class UsesWhatsAppChange(
    private val viewModel: ContactEditorViewModel,
) : (Boolean) -> Unit {
    /**
     * Wraps each new Boolean in a UsesWhatsAppEdit before handing it to the view model.
     */
    override fun invoke(value: Boolean) {
        viewModel.update(UsesWhatsAppEdit(value))
    }
}
