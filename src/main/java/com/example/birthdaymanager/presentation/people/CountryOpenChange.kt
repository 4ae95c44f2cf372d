/*
 * Forwards the menu's requested open state, true or false, into the shared flag.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class CountryOpenChange(
    private val countryOpen: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        countryOpen.value = isOpen
    }
}
