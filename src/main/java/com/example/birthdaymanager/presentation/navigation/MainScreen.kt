package com.example.birthdaymanager.presentation.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.birthdaymanager.presentation.AppViewModel
import com.example.birthdaymanager.presentation.settings.SettingsScreen

/**
 * The signed-in screen: the five tabs of `tabs` in an inner NavHost with the bottom bar.
 * navController is the outer one, so screens opened from a tab (add, edit, today, settings pages)
 * cover the whole screen; tabNavController only switches tabs.
 */
@Composable
fun MainScreen(navController: NavHostController, viewModel: AppViewModel) {
    val tabNavController = rememberNavController()
    val currentEntry by tabNavController.currentBackStackEntryAsState()
    val currentRoute = currentEntry?.destination?.route ?: Routes.Home

    Scaffold(
        bottomBar = { NavigationBarContent(currentRoute = currentRoute, navController = tabNavController).invoke() },
    ) { padding ->
        NavHost(
            navController = tabNavController,
            startDestination = Routes.Home,
            modifier = Modifier.padding(padding),
        ) {
            composable(Routes.Home) { with(DashboardDestination(navController)) { invoke(it) } }
            composable(Routes.People) { with(PeopleDestination(navController)) { invoke(it) } }
            composable(Routes.Calendar) { with(CalendarDestination(navController)) { invoke(it) } }
            composable(Routes.History, content = HistoryDestination.content)
            composable(Routes.Settings) { SettingsScreen(navController, viewModel) }
        }
    }
}
