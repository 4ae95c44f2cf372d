/*
 * Supplies lazy-list item content with one muted line, at 60% alpha of onBackground, saying no
 * birthdays or anniversaries fall tomorrow.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val NothingTomorrowNote: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "No birthdays or anniversaries tomorrow",
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
    )
}
