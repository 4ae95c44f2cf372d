/*
 * Draws an outlined right-chevron icon that screen readers announce as "Next".
 */
package com.example.birthdaymanager.presentation.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Size and tint come from the surrounding composition defaults.
 */
@Composable
internal fun NextIcon() = Icon(Icons.Outlined.ChevronRight, "Next")
