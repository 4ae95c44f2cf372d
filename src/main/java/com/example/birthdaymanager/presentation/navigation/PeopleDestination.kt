/*
 * Shows the people screen as a navigation destination and binds its three callbacks to navigation
 * actions on the shared controller: adding a contact, editing one by id, and opening
 * Routes.ExcelImport.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.birthdaymanager.presentation.people.PeopleScreen

internal class PeopleDestination(
    private val navController: NavHostController,
) {

    @Composable
    fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {

        // onAdd goes to the same Routes.AddContact target as the dashboard's add action; only the
        // action class differs.
        PeopleScreen(
            onAdd = NavigateToAddContactFromPeopleAction(
                navController = navController
            ),

            onEdit = NavigateToEditContactFromPeopleAction(
                navController = navController
            ),

            onImport = NavigateToExcelImportAction(
                navController = navController
            )
        )
    }
}
