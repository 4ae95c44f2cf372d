/*
 * Supplies lazy-list item content that draws the shared SectionTitle component with the heading
 * "Tomorrow".
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.birthdaymanager.presentation.components.SectionTitle

internal val TomorrowTitle: @Composable LazyItemScope.() -> Unit = {
    SectionTitle("Tomorrow")
}
