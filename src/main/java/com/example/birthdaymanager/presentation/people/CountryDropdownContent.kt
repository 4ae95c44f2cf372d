/*
 * Builds a country selector inside an exposed dropdown box: a read-only outlined field shows the
 * current country, and a menu lists the choices. Both halves share countryOpen. It drives the
 * menu's expansion and goes to the trailing icon, the dismiss callback and the menu content, which
 * also receives the view model.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Implements the ExposedDropdownMenuBox content as a class taking the box scope as its parameter,
 * so the box can take it directly as its content.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class CountryDropdownContent(
    private val state: State<EditorState>,
    private val countryOpen: MutableState<Boolean>,
    private val viewModel: ContactEditorViewModel,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(scope: ExposedDropdownMenuBoxScope) {
        with(scope) {
            // Reading state.value during composition means this content recomposes when the
            // editor's country changes.
            val display = state.value.country.display
            // With readOnly set, typing cannot change the value; menuAnchor ties this field to the
            // box as the menu's anchor.
            OutlinedTextField(
                value = display,
                onValueChange = CountryNoop,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = { Text("Country") },
                trailingIcon = { CountryTrailingIcon(countryOpen) },
                shape = RoundedCornerShape(16.dp),
            )
            // The dismiss callback is created once and kept across recompositions.
            val onClose = remember { CountryDismiss(countryOpen) }
            // Visibility follows countryOpen alone, the same holder given to CountryDismiss and
            // CountryMenuContent.
            ExposedDropdownMenu(
                expanded = countryOpen.value,
                onDismissRequest = onClose,
                content = { CountryMenuContent(viewModel, countryOpen) },
            )
        }
    }
}
