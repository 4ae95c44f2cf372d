/*
 * Supplies the composable body for the history route, which renders HistoryScreen and leaves the
 * navigation entry unused.
 */
package com.example.birthdaymanager.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.birthdaymanager.presentation.history.HistoryScreen

object HistoryDestination {
  internal val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HistoryScreen()
  }
}
