/*
 * Supplies RowScope content: one plain Text reading "Send Wish" in the default style.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val SendWishLabel: @Composable RowScope.() -> Unit = {
    Text("Send Wish")
}
