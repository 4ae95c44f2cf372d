/*
 * Closes the theme dialog by passing false for its flag to setThemeOpen.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

internal class CloseThemeDialog(
    private val themeOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setThemeOpen(themeOpen, false)
    }
}
