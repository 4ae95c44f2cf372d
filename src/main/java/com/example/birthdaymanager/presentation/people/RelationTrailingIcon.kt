/*
 * Shows the standard Material 3 dropdown arrow, whose expanded look follows the shared open flag.
 * Reading the flag here recomposes the icon whenever the menu opens or closes.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RelationTrailingIcon(relationOpen: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = relationOpen.value)
}
