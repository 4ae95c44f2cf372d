/*
 * Closes the country menu by setting its shared open flag to false.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class CountryDismiss(
    private val countryOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        countryOpen.value = false
    }
}
