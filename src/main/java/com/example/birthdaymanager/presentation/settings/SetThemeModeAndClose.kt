/*
 * Applies a chosen theme mode and then closes the theme dialog, as one callback.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.ThemeMode
import com.example.birthdaymanager.presentation.AppViewModel

internal class SetThemeModeAndClose(
    private val appViewModel: AppViewModel,
    private val mode: ThemeMode,
    private val themeOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The mode is set first, so the dialog flag is cleared only after setThemeMode returns.
        appViewModel.setThemeMode(mode)
        setThemeOpen(themeOpen, false)
    }
}
