package com.example.birthdaymanager.presentation.navigation

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Typed as a composable lambda so it can fill a content slot; currentRoute decides which tab is
 * highlighted.
 */
internal class NavigationBarContent(
    private val currentRoute: String,
    private val navController: NavHostController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        NavigationBar(
            content = { with(NavigationBarItemsContent(
                currentRoute = currentRoute,
                navController = navController
            )) { invoke() } }
        )
    }
}
