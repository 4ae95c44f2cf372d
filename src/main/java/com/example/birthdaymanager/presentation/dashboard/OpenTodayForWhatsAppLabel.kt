/*
 * Supplies RowScope content: one plain Text telling the user to open Today to send through
 * WhatsApp.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val OpenTodayForWhatsAppLabel: @Composable RowScope.() -> Unit = {
    Text("Open Today to send via WhatsApp")
}
