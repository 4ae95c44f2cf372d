package com.example.birthdaymanager.presentation.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Typed as a composable RowScope lambda so an instance can be passed straight to NavigationBar's
 * content slot.
 */
internal class NavigationBarItemsContent(
    private val currentRoute: String,
    private val navController: NavHostController,
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun RowScope.invoke() {

        // A tab is highlighted only when currentRoute equals its route string exactly, so any
        // differing route leaves every tab unselected.
        tabs.forEach { tab ->

            NavigationBarItem(
                selected = currentRoute == tab.route,

                onClick = TabClickAction(
                    navController = navController,
                    tab = tab
                ),

                icon = TabIcon(tab),

                label = TabLabel(tab)
            )
        }
    }
}
