package com.example.birthdaymanager.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.birthdaymanager.presentation.dashboard.DashboardScreen

/**
 * invoke matches the content signature NavHost composable destinations take, so a destination's
 * content only has to call it.
 */
internal class DashboardDestination(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {

        // Both callbacks share this navController, so dashboard actions push onto the same back
        // stack.
        DashboardScreen(
            onOpenToday = NavigateToTodayAction(
                navController = navController
            ),

            onAddPerson = NavigateToAddContactAction(
                navController = navController
            )
        )
    }
}
