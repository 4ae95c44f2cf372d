/*
 * Declares user preferences as a Flow of AppSettings plus a suspend snapshot, with one suspend
 * setter per preference. ObserveDashboardUseCase reads leapYearMode from the Flow, so changing
 * that mode rebuilds the dashboard.
 */
package com.example.birthdaymanager.domain.repository

import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.BackupStatus
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.ThemeMode
import kotlinx.coroutines.flow.Flow

/** User preferences. */
interface SettingsRepository {
    /**
     * This is the streamed form: combine in ObserveDashboardUseCase re-runs whenever it emits,
     * whereas current() returns a single value.
     */
    val settings: Flow<AppSettings>
    suspend fun current(): AppSettings

    suspend fun setReminderTime(hour: Int, minute: Int)
    suspend fun setAutoSmsTime(hour: Int, minute: Int)
    suspend fun setReminderEnabled(enabled: Boolean)
    suspend fun setAutoSmsEnabled(enabled: Boolean)
    suspend fun setAutoBackupEnabled(enabled: Boolean)
    suspend fun setLeapYearMode(mode: LeapYearMode)
    suspend fun setMessageChannel(channel: MessageChannel)
    suspend fun setDefaultCountry(dialCode: String)
    suspend fun setThemeMode(mode: ThemeMode)
    suspend fun setSmsSimSlot(slot: Int)
    suspend fun setBatteryHintDismissed()

    /**
     * Records one backup attempt in a single call: when it happened, its status, the contact count
     * and an optional error text.
     */
    suspend fun setBackupResult(
        at: Long,
        status: BackupStatus,
        contactCount: Int,
        error: String?
    )
}
