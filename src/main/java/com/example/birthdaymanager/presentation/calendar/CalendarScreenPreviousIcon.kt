/*
 * Draws an outlined left-chevron icon that screen readers announce as "Previous".
 */
package com.example.birthdaymanager.presentation.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Size and tint come from the surrounding composition defaults.
 */
@Composable
internal fun PreviousIcon() = Icon(Icons.Outlined.ChevronLeft, "Previous")
