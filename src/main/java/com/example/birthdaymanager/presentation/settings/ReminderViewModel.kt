/*
 * Drives the birthday reminder settings: state mirrors SettingsRepository, and each setter
 * launches a coroutine that saves one value. Enable and time changes then call
 * BirthdayNotificationScheduler.rescheduleFromSettings after the write completes, while leap year
 * mode is saved without rescheduling.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.notification.BirthdayNotificationScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReminderViewModel @Inject constructor(
    private val settings: SettingsRepository,
    private val scheduler: BirthdayNotificationScheduler,
) : ViewModel() {

    /**
     * Shares one upstream collection across all subscribers, shows AppSettings() defaults until
     * the first stored value arrives, and stops 5 seconds after the last collector goes away.
     */
    val state: StateFlow<AppSettings> =
        settings.settings.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            settings.setReminderEnabled(enabled)
            scheduler.rescheduleFromSettings()
        }
    }

    fun setTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            settings.setReminderTime(hour, minute)
            scheduler.rescheduleFromSettings()
        }
    }

    fun setLeap(mode: LeapYearMode) {
        viewModelScope.launch { settings.setLeapYearMode(mode) }
    }
}
