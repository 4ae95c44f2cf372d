package com.example.birthdaymanager.presentation.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The tab's label for NavigationBarItem's label slot.
 */
internal fun TabLabel(tab: Tab): @Composable () -> Unit = {
    Text(tab.label)
}
