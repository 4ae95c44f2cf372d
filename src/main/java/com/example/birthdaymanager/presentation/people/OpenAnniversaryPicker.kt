/*
 * Callback that sets both caller-owned flags to true together, so code reading them sees the date
 * picker shown for the anniversary.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class OpenAnniversaryPicker(
    private val pickingAnniversary: MutableState<Boolean>,
    private val showDate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pickingAnniversary.value = true
        showDate.value = true
    }
}
