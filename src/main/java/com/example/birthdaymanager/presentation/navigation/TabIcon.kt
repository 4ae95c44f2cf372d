package com.example.birthdaymanager.presentation.navigation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The tab's icon for NavigationBarItem's icon slot; the label beside it names the tab, so the icon
 * has no content description of its own.
 */
internal fun TabIcon(tab: Tab): @Composable () -> Unit = {
    Icon(tab.icon, contentDescription = null)
}
