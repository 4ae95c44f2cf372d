package com.example.birthdaymanager.presentation.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One bottom-bar tab of the main screen; route names its destination in MainScreen's NavHost.
 */
data class Tab(
    val route: String,
    val label: String,
    val icon: ImageVector,
)
