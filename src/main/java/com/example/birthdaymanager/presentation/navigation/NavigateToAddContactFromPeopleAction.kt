/*
 * A zero-argument callback for the people screen that navigates the held controller to
 * Routes.AddContact when invoked.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.navigation.NavHostController

internal class NavigateToAddContactFromPeopleAction(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(Routes.AddContact)
    }
}
