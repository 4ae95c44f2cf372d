/*
 * Emits one bottom-bar item for each entry in tabs, highlights the tab whose route equals
 * currentRoute, and wires each item's click, icon and label to per-tab helpers.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Its invoke has a RowScope receiver, so NavigationBar's content slot can call it.
 */
internal class NavigationBarItemsContent(
    private val currentRoute: String,
    private val navController: NavHostController,
) {

    @Composable
    fun RowScope.invoke() {

        // Selection uses exact string equality, so when currentRoute matches no tab's route, no
        // item is highlighted.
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
