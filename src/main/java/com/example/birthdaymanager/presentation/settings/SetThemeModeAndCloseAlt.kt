/*
 * Callback that sets its fixed theme mode on appViewModel and then passes false for the theme flag
 * to setThemeOpen.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

import com.example.birthdaymanager.domain.model.ThemeMode
import com.example.birthdaymanager.presentation.AppViewModel

internal class SetThemeModeAndCloseAlt(
    private val appViewModel: AppViewModel,
    private val mode: ThemeMode,
    private val themeOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        appViewModel.setThemeMode(mode)
        setThemeOpen(themeOpen, false)
    }
}
