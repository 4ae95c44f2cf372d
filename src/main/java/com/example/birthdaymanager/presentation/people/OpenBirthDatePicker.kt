/*
 * Shows the date picker for the birth date by clearing pickingAnniversary and then setting
 * showDate to true.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class OpenBirthDatePicker(
    private val pickingAnniversary: MutableState<Boolean>,
    private val showDate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pickingAnniversary.value = false
        showDate.value = true
    }
}
