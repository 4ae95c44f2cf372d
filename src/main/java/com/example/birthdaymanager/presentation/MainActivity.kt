package com.example.birthdaymanager.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.example.birthdaymanager.presentation.navigation.BirthdayNavHost
import com.example.birthdaymanager.presentation.theme.BirthdayManagerTheme
import com.example.birthdaymanager.presentation.update.AppUpdateDialog
import com.example.birthdaymanager.update.AppUpdateViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher activity. It hosts the navigation graph in the theme chosen in Settings, and the
 * update dialog above it. Notifications open it with [EXTRA_OPEN_TODAY] to show today's people.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val appViewModel: AppViewModel by viewModels()
    private val updateViewModel: AppUpdateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start acts on the extra, so a recreated activity keeps its current screen.
        val openTodayOnStart = savedInstanceState == null && intent.opensToday()

        setContent {
            val settings by appViewModel.settings.collectAsState()
            val updateState by updateViewModel.ui.collectAsState()

            BirthdayManagerTheme(themeMode = settings.themeMode) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    BirthdayNavHost(appViewModel, openTodayOnStart)
                }
                AppUpdateDialog(state = updateState, viewModel = updateViewModel)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The activity is already showing: the request reaches BirthdayNavHost through the view model.
        if (intent.opensToday()) appViewModel.requestOpenToday()
    }

    override fun onResume() {
        super.onResume()
        // Back from the unknown-apps settings page, a downloaded update continues to the installer.
        updateViewModel.onHostResumed(this)
    }

    private fun Intent?.opensToday(): Boolean = this?.getBooleanExtra(EXTRA_OPEN_TODAY, false) == true

    companion object {
        /** Put by BirthdayAlarmReceiver and AutoSmsWorker on their notifications' intents. */
        const val EXTRA_OPEN_TODAY = "open_todays_birthdays"
    }
}
