/*
 * A callback used by the calendar screen that takes a contact id and navigates to the route
 * Routes.edit builds from it.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.navigation.NavHostController

internal class NavigateToEditFromCalendarAction(
    private val navController: NavHostController,
) : (Long) -> Unit {

    override fun invoke(id: Long) {
        navController.navigate(Routes.edit(id))
    }
}
