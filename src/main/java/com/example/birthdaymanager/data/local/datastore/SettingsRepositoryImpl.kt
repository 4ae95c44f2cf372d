/*
 * Persists app settings in a Preferences DataStore and exposes them as an AppSettings stream. Each
 * setter runs one atomic edit through the private edit helper, writing one or more keys from Keys.
 * Every change reaches collectors of settings, which rebuilds the whole AppSettings with
 * toSettings. Absent or unreadable values are replaced by defaults on read, so nothing needs
 * seeding before first use. Related fields, such as hour and minute, or backup time, status, count
 * and error, are written in the same edit so readers see them together.
 */
package com.example.birthdaymanager.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.BackupStatus
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.ThemeMode
import com.example.birthdaymanager.domain.repository.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class SettingsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : SettingsRepository {

    /**
     * Re-maps every DataStore emission, so any edit below produces a fresh AppSettings for
     * collectors.
     */
    override val settings: Flow<AppSettings> = context.settingsDataStore.data.map { it.toSettings() }

    /**
     * Suspends only until the first emission, giving a one-off snapshot rather than a
     * subscription.
     */
    override suspend fun current(): AppSettings = settings.first()

    override suspend fun setReminderEnabled(enabled: Boolean) = edit { it[Keys.reminderEnabled] = enabled }

    /**
     * Hour and minute share one edit, so no reader sees a new hour paired with the old minute; the
     * values are stored without range checks.
     */
    override suspend fun setReminderTime(hour: Int, minute: Int) = edit {
        it[Keys.reminderHour] = hour
        it[Keys.reminderMinute] = minute
    }

    override suspend fun setDefaultCountry(dialCode: String) = edit { it[Keys.country] = dialCode }

    override suspend fun setThemeMode(mode: ThemeMode) = edit { it[Keys.theme] = mode.name }

    override suspend fun setLeapYearMode(mode: LeapYearMode) = edit { it[Keys.leap] = mode.name }

    override suspend fun setAutoBackupEnabled(enabled: Boolean) = edit { it[Keys.autoBackup] = enabled }

    /**
     * The WhatsApp package is stored beside the channel name, and resolveChannel uses it when the
     * stored name is missing or unreadable.
     */
    override suspend fun setMessageChannel(channel: MessageChannel) = edit {
        it[Keys.messageChannel] = channel.name
        it[Keys.whatsapp] = channel.whatsappPackage
    }

    /**
     * Any slot but 2 is saved as 1, so 0 or 3 becomes 1; toSettings applies the same clamp on
     * read.
     */
    override suspend fun setSmsSimSlot(slot: Int) = edit { it[Keys.smsSimSlot] = if (slot == 2) 2 else 1 }

    override suspend fun setAutoSmsEnabled(enabled: Boolean) = edit { it[Keys.autoSmsEnabled] = enabled }

    override suspend fun setAutoSmsTime(hour: Int, minute: Int) = edit {
        it[Keys.autoSmsHour] = hour
        it[Keys.autoSmsMinute] = minute
    }

    override suspend fun setBatteryHintDismissed() = edit { it[Keys.batteryHint] = true }

    override suspend fun setBackupResult(at: Long, status: BackupStatus, contactCount: Int, error: String?) =
        edit {
            it[Keys.lastBackupAt] = at
            it[Keys.lastBackupStatus] = status.name
            it[Keys.lastBackupCount] = contactCount
            // Removing the key on success keeps an earlier failure message from showing next to a
            // newer result.
            if (error == null) it.remove(Keys.lastBackupError) else it[Keys.lastBackupError] = error
        }

    /**
     * DataStore edit applies the transform as an atomic read-modify-write and suspends until the
     * change is persisted.
     */
    private suspend fun edit(transform: (MutablePreferences) -> Unit) {
        context.settingsDataStore.edit(transform)
    }

    /**
     * Missing keys fall back to fixed defaults, such as reminders on at 5:00 and auto SMS off at
     * 9:00. Enum names are parsed inside runCatching, so a stored name that no longer matches a
     * constant yields the default instead of throwing.
     */
    internal fun Preferences.toSettings(): AppSettings = AppSettings(
        reminderEnabled = this[Keys.reminderEnabled] ?: true,
        reminderHour = this[Keys.reminderHour] ?: 5,
        reminderMinute = this[Keys.reminderMinute] ?: 0,
        defaultCountryDialCode = this[Keys.country] ?: "91",
        themeMode = runCatching { ThemeMode.valueOf(this[Keys.theme] ?: ThemeMode.SYSTEM.name) }.getOrDefault(ThemeMode.SYSTEM),
        leapYearMode = runCatching { LeapYearMode.valueOf(this[Keys.leap] ?: LeapYearMode.FEBRUARY_28.name) }.getOrDefault(LeapYearMode.FEBRUARY_28),
        autoBackupEnabled = this[Keys.autoBackup] ?: true,
        lastBackupAt = this[Keys.lastBackupAt],
        lastBackupStatus = runCatching { BackupStatus.valueOf(this[Keys.lastBackupStatus] ?: BackupStatus.UNKNOWN.name) }.getOrDefault(BackupStatus.UNKNOWN),
        lastBackupContactCount = this[Keys.lastBackupCount] ?: 0,
        lastBackupError = this[Keys.lastBackupError],
        messageChannel = resolveChannel(this[Keys.messageChannel], this[Keys.whatsapp]),
        smsSimSlot = if (this[Keys.smsSimSlot] == 2) 2 else 1,
        autoSmsEnabled = this[Keys.autoSmsEnabled] ?: false,
        autoSmsHour = this[Keys.autoSmsHour] ?: 9,
        autoSmsMinute = this[Keys.autoSmsMinute] ?: 0,
        batteryHintDismissed = this[Keys.batteryHint] ?: false,
    )

    // Without a valid saved channel, the stored WhatsApp package decides: the Business package
    // maps to WHATSAPP_BUSINESS, anything else to WHATSAPP.
    private fun resolveChannel(stored: String?, whatsappPackage: String?): MessageChannel {
        // valueOf throws on an unknown name; runCatching turns that into null so the package
        // fallback below runs.
        runCatching { stored?.let { MessageChannel.valueOf(it) } }
            .getOrNull()?.let { return it }
        return if (whatsappPackage == "com.whatsapp.w4b") MessageChannel.WHATSAPP_BUSINESS
        else MessageChannel.WHATSAPP
    }

    /**
     * These strings are the stored key names. Changing one makes existing saved values
     * unreachable, and that setting reverts to its default.
     */
    private object Keys {
        val reminderEnabled = booleanPreferencesKey("reminder_enabled")
        val reminderHour = intPreferencesKey("reminder_hour")
        val reminderMinute = intPreferencesKey("reminder_minute")
        val country = stringPreferencesKey("default_country")
        val theme = stringPreferencesKey("theme_mode")
        val leap = stringPreferencesKey("leap_mode")
        val autoBackup = booleanPreferencesKey("auto_backup")
        val whatsapp = stringPreferencesKey("whatsapp_package")
        val messageChannel = stringPreferencesKey("message_channel")
        val smsSimSlot = intPreferencesKey("sms_sim_slot")
        val autoSmsEnabled = booleanPreferencesKey("auto_sms_enabled")
        val autoSmsHour = intPreferencesKey("auto_sms_hour")
        val autoSmsMinute = intPreferencesKey("auto_sms_minute")
        val lastBackupAt = longPreferencesKey("last_backup_at")
        val lastBackupStatus = stringPreferencesKey("last_backup_status")
        val lastBackupCount = intPreferencesKey("last_backup_count")
        val lastBackupError = stringPreferencesKey("last_backup_error")
        val batteryHint = booleanPreferencesKey("battery_hint")
    }
}
