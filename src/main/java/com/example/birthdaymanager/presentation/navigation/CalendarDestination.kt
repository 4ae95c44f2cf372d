/*
 * Shows the calendar screen as a navigation destination and wires its edit callback to an action
 * that navigates the held controller to the route Routes.edit builds for the given contact id.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.birthdaymanager.presentation.calendar.CalendarScreen

internal class CalendarDestination(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {

        CalendarScreen(
            onEditContact = NavigateToEditFromCalendarAction(
                navController = navController
            )
        )
    }
}
