/*
 * Menu-item click handler that first stores the chosen label as the relation through the view
 * model. It then closes the dropdown by clearing the shared open flag.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class SelectRelationItem(
    private val viewModel: ContactEditorViewModel,
    private val label: String,
    private val relationOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.update(RelationLabelEdit(label))
        relationOpen.value = false
    }
}
