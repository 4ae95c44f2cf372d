/*
 * Click handler that asks the view model to apply the edit that removes the anniversary date.
 */
package com.example.birthdaymanager.presentation.people

internal class ClearAnniversaryClick(
    private val viewModel: ContactEditorViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.update(ClearAnniversaryEdit)
    }
}
