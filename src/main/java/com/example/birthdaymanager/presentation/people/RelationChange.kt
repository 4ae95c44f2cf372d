/*
 * Text-change callback that forwards each new relation string to the view model as a replacing
 * edit.
 */
package com.example.birthdaymanager.presentation.people

internal class RelationChange(
    private val viewModel: ContactEditorViewModel,
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.update(RelationValueEdit(value))
    }
}
