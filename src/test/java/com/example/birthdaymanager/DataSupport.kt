package com.example.birthdaymanager

import android.app.Activity
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.example.birthdaymanager.data.local.datastore.SettingsRepositoryImpl
import com.example.birthdaymanager.data.local.datastore.settingsDataStore
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.notification.BirthdayAlarmReceiver
import com.example.birthdaymanager.notification.BirthdayAlarmReceiver_GeneratedInjector
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** Steps shared by the data-layer and reminder tests. */
object DataSupport {

    val app: BirthdayManagerApp get() = ApplicationProvider.getApplicationContext()

    /**
     * A BirthdayAlarmReceiver whose fields come from the app's singleton component, injected the
     * way Hilt_BirthdayAlarmReceiver does: the database and settings singletons as DatabaseModule
     * and Hilt wire them.
     */
    fun injectedReceiver(): BirthdayAlarmReceiver = BirthdayAlarmReceiver().also {
        (BroadcastReceiverComponentManager.generatedComponent(app) as BirthdayAlarmReceiver_GeneratedInjector)
            .injectBirthdayAlarmReceiver(it)
    }

    /**
     * Robolectric gives each test a new app but keeps static state: the settings DataStore (one
     * per process) and WorkManager's instance would carry the previous test's values and app. Each
     * test starts from stored defaults and a WorkManager built from its own app's configuration,
     * as WorkManager's on-demand start builds it; [settings] then stores what the test needs.
     */
    class AppState(private val settings: suspend (SettingsRepositoryImpl) -> Unit = {}) : ExternalResource() {
        override fun before() {
            TestSupport.driveRootUrl // points the app at the stand-ins before anything starts
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))
            clearSettings()
            runBlocking { settings(injectedReceiver().settingsRepository) }
        }

        override fun after() = clearSettings()

        private fun clearSettings() {
            runBlocking { app.settingsDataStore.edit { it.clear() } }
        }
    }

    /** Waits (up to 10 s) for [condition], letting the main looper run what background work posts. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
            Thread.sleep(20)
        }
    }

    /**
     * Delivers [intent] to the receivers the manifest declares for it and returns once they have
     * finished, including work they continue after goAsync().
     */
    fun deliver(intent: Intent) {
        var finished = false
        app.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { finished = true }
        }, null, Activity.RESULT_OK, null, null)
        waitUntil { finished }
    }

    /** The pending alarm that starts [receiver], if any. */
    fun alarmFor(receiver: Class<out BroadcastReceiver>): ShadowAlarmManager.ScheduledAlarm? =
        shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .singleOrNull { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /** Epoch millis of the next [hour]:[minute] on the device's clock. */
    fun nextAt(hour: Int, minute: Int): Long {
        val now = LocalDateTime.now()
        var at = now.toLocalDate().atTime(hour, minute)
        if (!at.isAfter(now)) at = at.plusDays(1)
        return at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    fun person(name: String, mobile: String, birthDate: LocalDate = LocalDate.of(1990, 5, 17)) = Contact(
        name = name, mobileNumber = mobile, countryCode = "91", birthDate = birthDate,
        relation = "Friend", customMessage = null, createdAt = 0, updatedAt = 0,
    )
}
