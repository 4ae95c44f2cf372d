/*
 * Draws the Material 3 bottom navigation bar and fills its row with tab items built from the
 * current route and the controller.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Invoked from the bottom-bar content slot; currentRoute decides which tab is
 * highlighted.
 */
internal class NavigationBarContent(
    private val currentRoute: String,
    private val navController: NavHostController,
) {

    @Composable
    fun invoke() {

        // NavigationBar's content lambda has a RowScope receiver, and with(...) brings the items
        // object into scope so that its RowScope extension invoke can be called there.
        NavigationBar(
            content = { with(NavigationBarItemsContent(
                currentRoute = currentRoute,
                navController = navController
            )) { invoke() } }
        )
    }
}
