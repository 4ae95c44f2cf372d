/*
 * Supplies RowScope content: one plain Text with a phone emoji that prompts sending today's SMS
 * now.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SendTodaysSmsLabel: @Composable RowScope.() -> Unit = {
    Text("📱 Send today's SMS now")
}
