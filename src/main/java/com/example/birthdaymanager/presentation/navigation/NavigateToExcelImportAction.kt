/*
 * A zero-argument callback that navigates the held controller to Routes.ExcelImport each time it
 * is invoked.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.navigation.NavHostController

internal class NavigateToExcelImportAction(
    private val navController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        navController.navigate(Routes.ExcelImport)
    }
}
