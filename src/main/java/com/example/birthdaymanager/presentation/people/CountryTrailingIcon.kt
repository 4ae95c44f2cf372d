/*
 * Draws the dropdown's trailing arrow icon. Its expanded look follows the shared country flag and
 * updates whenever that flag changes.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CountryTrailingIcon(
    countryOpen: MutableState<Boolean>
) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = countryOpen.value
    )
}
