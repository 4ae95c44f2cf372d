/*
 * Supplies lazy-list item content with one muted line, at 60% alpha of onBackground, saying
 * nothing falls in the next seven days.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val NothingUpcomingNote: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Nothing in the next 7 days",
        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
    )
}
