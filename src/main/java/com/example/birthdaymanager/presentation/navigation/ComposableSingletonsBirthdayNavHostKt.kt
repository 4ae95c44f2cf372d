package com.example.birthdaymanager.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.birthdaymanager.presentation.history.HistoryScreen

/**
 * INTERNAL: not part of the public API.
 */
object ComposableSingletonsBirthdayNavHostKt {
  /**
   * Shows the history screen as a navigation destination. It captures nothing, so one shared
   * instance can serve every use.
   */
  internal val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    HistoryScreen()
  }
}
