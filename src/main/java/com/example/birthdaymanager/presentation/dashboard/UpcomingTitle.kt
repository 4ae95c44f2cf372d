/*
 * Supplies lazy-list item content that draws the shared SectionTitle component with the heading
 * "Upcoming".
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.birthdaymanager.presentation.components.SectionTitle

internal val UpcomingTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("Upcoming")
}
