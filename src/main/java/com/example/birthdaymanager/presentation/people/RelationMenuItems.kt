/*
 * Builds one dropdown entry per selectable relation category, in the order
 * RelationCategory.selectable yields them. Each entry shows its label and gets its own click
 * handler bound to that label. A click writes the label into the editor state and then closes the
 * menu through the shared open flag.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.RelationCategory

@Composable
internal fun ColumnScope.RelationMenuItems(
    viewModel: ContactEditorViewModel,
    relationOpen: MutableState<Boolean>,
) {
    RelationCategory.selectable.forEach { label ->
        DropdownMenuItem(
            text = { RelationItemLabel(label = label) },
            onClick = SelectRelationItem(
                viewModel = viewModel,
                label = label,
                relationOpen = relationOpen,
            ),
        )
    }
}
