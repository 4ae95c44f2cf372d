package com.example.birthdaymanager.presentation.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

internal class TabClickAction(
    private val navController: NavHostController,
    private val tab: Tab,
) : () -> Unit {

    override fun invoke() {
        // Tabs replace each other above the start tab, so back from any tab returns to Home; each
        // tab's state is saved and restored when it is opened again.
        navController.navigate(tab.route) {
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }
}
