/*
 * Supplies lazy-list item content that shows the shared EmptyState with a balloon emoji, saying
 * nothing falls today and no reminder will go out.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.birthdaymanager.presentation.components.EmptyState

internal val NothingTodayState: @Composable LazyItemScope.() -> Unit = {
    EmptyState(
        emoji = "🎈",
        title = "No birthdays or anniversaries today",
        subtitle = "Enjoy a quiet day. No reminder will be sent."
    )
}
