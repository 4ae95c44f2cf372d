/*
 * Starts a save in the view model and passes onDone along with it.
 */
package com.example.birthdaymanager.presentation.people

internal class SaveClick(
    private val viewModel: ContactEditorViewModel,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.save(onDone)
    }
}
