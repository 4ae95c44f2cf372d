/*
 * A callback that takes a contact id; each call builds a route with Routes.edit(id) and navigates
 * the held controller there.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.navigation.NavHostController

internal class NavigateToEditContactFromPeopleAction(
    private val navController: NavHostController,
) : (Long) -> Unit {

    override fun invoke(id: Long) {
        navController.navigate(
            Routes.edit(id)
        )
    }
}
