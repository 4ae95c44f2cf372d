/*
 * A callback that takes an OccasionType and passes occasion.name to Routes.templates, so the
 * occasion is carried as text inside the route, then navigates the held controller to that route.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.navigation.NavHostController
import com.example.birthdaymanager.domain.model.OccasionType

internal class NavigateToTemplatesAction(
    private val navController: NavHostController,
) : (OccasionType) -> Unit {

    override fun invoke(occasion: OccasionType) {
        navController.navigate(
            Routes.templates(occasion.name)
        )
    }
}
