/*
 * Builds the relation field inside an exposed dropdown box. A text field shows and edits the
 * relation held in editor state. A menu opens and closes with the shared relationOpen flag, and
 * that same flag also drives the field's arrow icon.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Runs inside ExposedDropdownMenuBoxScope, which provides menuAnchor and ExposedDropdownMenu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.RelationMenuBoxContent(
    state: State<EditorState>,
    viewModel: ContactEditorViewModel,
    relationOpen: MutableState<Boolean>
) {
    // menuAnchor marks this field as the anchor the menu is positioned against. In Material 3 it
    // also makes the field the target that toggles the box open.
    OutlinedTextField(
        value = state.value.relation,
        onValueChange = RelationChange(viewModel),
        modifier = Modifier.fillMaxWidth().menuAnchor(),
        label = { Text("Relation") },
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = relationOpen.value)
        },
        shape = RoundedCornerShape(16.dp)
    )
    // Visibility follows relationOpen only, and dismissal resets it through the remembered
    // callback, which is created once and kept across recompositions.
    ExposedDropdownMenu(
        expanded = relationOpen.value,
        onDismissRequest = remember { CloseRelationMenu(relationOpen) }
    ) {
        RelationMenuItems(viewModel, relationOpen)
    }
}
