package com.example.birthdaymanager.presentation.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.birthdaymanager.presentation.AppViewModel

val tabs = listOf(
    Tab("home", "Home", Icons.Outlined.Home),
    Tab("people", "People", Icons.Outlined.People),
    Tab("calendar", "Calendar", Icons.Outlined.CalendarMonth),
    Tab("history", "History", Icons.Outlined.History),
    Tab("settings", "Settings", Icons.Outlined.Settings),
)

// Returns to "main"; if it is no longer on the back stack, the whole graph is cleared and "main" is opened anew.
fun NavHostController.navigateBackToMain() {
    if (!popBackStack("main", false)) {
        navigate("main") {
            popUpTo(graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }
}

@Composable
fun BirthdayNavHost(appViewModel: AppViewModel, openTodayOnStart: Boolean) {
    val navController = rememberNavController()
    val account by appViewModel.account.collectAsState()
    val openTodayRequest by appViewModel.openToday.collectAsState()

    // Chosen from account so the first screen matches the sign-in state. Later account changes are
    // handled by the effect below.
    val startDestination = if (account == null) "login" else "main"

    // Runs whenever account changes. Signing out clears the whole stack so back cannot reach
    // signed-in screens. Signing in moves to "main" only from "login" or when no screen is shown
    // yet, so any other screen stays open.
    LaunchedEffect(account) {
        val current = navController.currentDestination?.route

        if (account == null) {
            if (current != "login") {
                navController.navigate("login") {
                    popUpTo(navController.graph.id) { inclusive = true }
                    launchSingleTop = true
                }
            }
        } else if (current == null || current == "login") {
            navController.navigate("main") {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    // Open the "today" screen when requested on start or by the view model, once signed in.
    LaunchedEffect(openTodayOnStart, openTodayRequest, account) {
        // Consuming the request resets openToday so that a later rerun of this effect, such as on
        // an account change, does not act on the same request again.
        if (account != null && (openTodayOnStart || openTodayRequest)) {
            navController.navigate("today")
            appViewModel.consumeOpenToday()
        }
    }

    NavHost(navController = navController, startDestination = startDestination) {
        composable("login") {
            LoginScreen(
                onSignedIn = {
                    navController.navigate("main") {
                        // Removing "login" from the stack means back from "main" cannot return to
                        // the sign-in screen.
                        popUpTo("login") { inclusive = true }
                    }
                },
            )
        }
        composable("main") {
            MainScreen(navController = navController, viewModel = appViewModel)
        }
        composable("add_contact") { AddContactScreen(navController) }
        // {id} is read as a Long here and {occasion} below as an Int, so both routes must be built
        // with numeric values.
        composable(
            "edit_contact/{id}",
            arguments = listOf(navArgument("id") { type = NavType.LongType }),
        ) { EditContactScreen(navController) }
        composable(
            "templates/{occasion}",
            arguments = listOf(navArgument("occasion") { type = NavType.IntType }),
        ) { TemplatesScreen(navController) }
        composable("reminder") { ReminderScreen(navController) }
        composable("auto_sms") { AutoSmsScreen(navController) }
        composable("country") { CountryScreen(navController) }
        composable("backup") { BackupScreen(navController) }
        composable("privacy") { PrivacyScreen(navController) }
        composable("excel_import") { ExcelImportScreen(navController) }
        composable("today") { TodayScreen(navController) }
    }
}
