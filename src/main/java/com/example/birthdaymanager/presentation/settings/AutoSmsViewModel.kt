/*
 * Backs the automatic SMS settings screen by mirroring stored settings as a StateFlow and writing
 * user changes through SettingsRepository. Enabling or changing the time saves first, then calls
 * AutoSmsScheduler.rescheduleFromSettings in the same coroutine, so the reschedule runs only after
 * the write finishes. The SIM slot is only saved.
 */
package com.example.birthdaymanager.presentation.settings

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.notification.AutoSmsScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AutoSmsViewModel @Inject constructor(
    private val settings: SettingsRepository,
    private val scheduler: AutoSmsScheduler,
) : ViewModel() {

    /**
     * Shows AppSettings() defaults until the repository emits, and keeps collecting for 5 seconds
     * after the last subscriber leaves, so a brief configuration change doesn't restart the
     * upstream.
     */
    val state: StateFlow<AppSettings> =
        settings.settings.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())

    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            settings.setAutoSmsEnabled(enabled)
            scheduler.rescheduleFromSettings()
        }
    }

    fun setTime(hour: Int, minute: Int) {
        viewModelScope.launch {
            settings.setAutoSmsTime(hour, minute)
            scheduler.rescheduleFromSettings()
        }
    }

    fun setSim(slot: Int) {
        viewModelScope.launch { settings.setSmsSimSlot(slot) }
    }

    fun canScheduleExact(): Boolean = scheduler.canScheduleExact()

    fun exactAlarmIntent(): Intent = scheduler.exactAlarmSettingsIntent()
}
