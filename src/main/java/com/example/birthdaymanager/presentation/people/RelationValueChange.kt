/*
 * Writes typed relation text into editor state, replacing only the relation field.
 */
package com.example.birthdaymanager.presentation.people

internal class RelationValueChange(
    private val viewModel: ContactEditorViewModel
) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.update {
            copy(
                relation = value
            )
        }
    }
}
