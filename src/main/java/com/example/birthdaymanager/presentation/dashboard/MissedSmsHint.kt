/*
 * Supplies lazy-list item content showing a muted hint, in bodyMedium style at 60% alpha of
 * onBackground, that a missed automatic SMS can be sent from the SIM now.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MissedSmsHint: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Phone off tha ya automatic SMS miss ho gaya ho to yahan se abhi SIM se bhej sakte ho.",
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
        style = MaterialTheme.typography.bodyMedium
    )
}
