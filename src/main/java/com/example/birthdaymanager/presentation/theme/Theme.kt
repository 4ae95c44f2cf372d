package com.example.birthdaymanager.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.example.birthdaymanager.domain.model.ThemeMode

private val LightColors = lightColorScheme(
    primary = Color(0xFF047857),
    secondary = rose,
    tertiary = gold,
)

private val DarkColors = darkColorScheme(
    primary = emerald,
    secondary = rose,
    tertiary = gold,
)

/** The app's MaterialTheme; SYSTEM follows the device's dark-mode setting. */
@Composable
fun BirthdayManagerTheme(themeMode: ThemeMode, content: @Composable () -> Unit) {
    val dark = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = if (dark) DarkColors else LightColors, content = content)
}
