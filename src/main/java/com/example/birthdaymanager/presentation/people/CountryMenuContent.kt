/*
 * Fills the country dropdown with one item per CountryCode.ALL entry. Clicking an item stores that
 * country in the editor state and then clears the shared open flag so the menu closes.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.CountryCode

@Composable
internal fun ColumnScope.CountryMenuContent(
    viewModel: ContactEditorViewModel,
    countryOpen: MutableState<Boolean>
) {
    for (country in CountryCode.ALL) {
        DropdownMenuItem(
            text = { Text(country.display) },
            onClick = CountryItemClick(
                viewModel,
                countryOpen,
                country
            )
        )
    }
}

private class CountryItemClick(
    private val viewModel: ContactEditorViewModel,
    private val countryOpen: MutableState<Boolean>,
    private val country: CountryCode
) : () -> Unit {
    override fun invoke() {
        // The copy call changes only country; every other editor field keeps its value.
        viewModel.update {
            copy(
                country = country
            )
        }
        countryOpen.value = false
    }
}
