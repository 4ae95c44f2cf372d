package com.example.birthdaymanager.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.birthdaymanager.presentation.dashboard.DashboardScreen

/**
 * Matches the content signature NavHost composable destinations take, so an instance can be
 * registered directly as a destination.
 */
internal class DashboardDestination(
    private val navController: NavHostController,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun AnimatedContentScope.invoke(it: NavBackStackEntry) {

        // Both callbacks share this navController, so dashboard actions push onto the same back
        // stack.
        DashboardScreen(
            onOpenToday = NavigateToTodayAction(
                navController = navController
            ),

            onAddContact = NavigateToAddContactAction(
                navController = navController
            )
        )
    }
}
