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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.presentation.AppViewModel
import com.example.birthdaymanager.presentation.auth.LoginScreen
import com.example.birthdaymanager.presentation.backup.BackupScreen
import com.example.birthdaymanager.presentation.excel.ExcelImportScreen
import com.example.birthdaymanager.presentation.message.TodayBirthdaysScreen
import com.example.birthdaymanager.presentation.people.ContactEditorScreen
import com.example.birthdaymanager.presentation.settings.AutoSmsScreen
import com.example.birthdaymanager.presentation.settings.CountryScreen
import com.example.birthdaymanager.presentation.settings.PrivacyScreen
import com.example.birthdaymanager.presentation.settings.ReminderScreen
import com.example.birthdaymanager.presentation.settings.TemplatesScreen

val tabs = listOf(
    Tab(Routes.Home, "Home", Icons.Outlined.Home),
    Tab(Routes.People, "People", Icons.Outlined.People),
    Tab(Routes.Calendar, "Calendar", Icons.Outlined.CalendarMonth),
    Tab(Routes.History, "History", Icons.Outlined.History),
    Tab(Routes.Settings, "Settings", Icons.Outlined.Settings),
)

// Returns to "main"; if it is no longer on the back stack, the whole graph is cleared and "main" is opened anew.
fun NavHostController.navigateBackToMain() {
    if (!popBackStack(Routes.Main, false)) {
        navigate(Routes.Main) {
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

    // Chosen from account so the first screen matches the sign-in state. Remembered, so later
    // account changes are handled by the effects below rather than by a rebuilt graph.
    val startDestination = remember { if (account == null) Routes.Login else Routes.Main }
    val onLogin = navController.currentBackStackEntryAsState().value?.destination?.route == Routes.Login

    // Runs whenever account changes. Signing out clears the whole stack so back cannot reach
    // signed-in screens. Signing in on "login" is finished by LoginScreen's onSignedIn, after its
    // Drive backup offer; otherwise it moves to "main" only when no screen is shown yet, so any
    // other screen stays open.
    LaunchedEffect(account) {
        val current = navController.currentDestination?.route

        if (account == null) {
            if (current != Routes.Login) {
                navController.navigate(Routes.Login) {
                    popUpTo(navController.graph.id) { inclusive = true }
                    launchSingleTop = true
                }
            }
        } else if (current == null) {
            navController.navigate(Routes.Main) {
                popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    // Open the "today" screen when requested on start or by the view model, once signed in and past
    // "login".
    var startHandled by remember { mutableStateOf(false) }
    LaunchedEffect(openTodayOnStart, openTodayRequest, account, onLogin) {
        // Consuming the request resets openToday, and the start flag counts once, so that a later
        // rerun of this effect, such as on an account change, does not act on the same request again.
        if (account != null && !onLogin && ((openTodayOnStart && !startHandled) || openTodayRequest)) {
            navController.navigate(Routes.Today)
            startHandled = true
            appViewModel.consumeOpenToday()
        }
    }

    NavHost(navController = navController, startDestination = startDestination) {
        composable(Routes.Login) {
            LoginScreen(
                onSignedIn = {
                    navController.navigate(Routes.Main) {
                        // Removing "login" from the stack means back from "main" cannot return to
                        // the sign-in screen.
                        popUpTo(Routes.Login) { inclusive = true }
                    }
                },
            )
        }
        composable(Routes.Main) {
            MainScreen(navController = navController, viewModel = appViewModel)
        }
        composable(Routes.AddContact) { ContactEditorScreen(onDone = { navController.popBackStack() }) }
        // {id} is read as a Long here, so Routes.edit builds it from the numeric id; {occasion} below
        // is the OccasionType name that Routes.templates carries.
        composable(
            Routes.EditContact,
            arguments = listOf(navArgument("id") { type = NavType.LongType }),
        ) { ContactEditorScreen(onDone = { navController.popBackStack() }) }
        composable(
            Routes.Templates,
            arguments = listOf(navArgument("occasion") { type = NavType.StringType }),
        ) { entry ->
            TemplatesScreen(
                onBack = { navController.popBackStack() },
                initialOccasion = OccasionType.valueOf(entry.arguments?.getString("occasion") ?: OccasionType.BIRTHDAY.name),
            )
        }
        composable(Routes.Reminder) { ReminderScreen(navController) }
        composable(Routes.AutoSms) { AutoSmsScreen(onBack = { navController.popBackStack() }) }
        composable(Routes.Country) { CountryScreen(navController) }
        composable(Routes.Backup) { BackupScreen(navController) }
        composable(Routes.Privacy) { PrivacyScreen(navController) }
        composable(Routes.ExcelImport) { ExcelImportScreen(onDone = { navController.popBackStack() }) }
        composable(Routes.Today) {
            TodayBirthdaysScreen(
                onBack = { navController.navigateBackToMain() },
                onEdit = { navController.navigate(Routes.edit(it)) },
            )
        }
    }
}
