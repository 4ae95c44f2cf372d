/*
 * Supplies RowScope content: one plain Text reading "Send SMS" in the default style.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SendSmsLabel: @Composable RowScope.() -> Unit = {
    Text("Send SMS")
}
