/*
 * Handles the daily reminder alarm by re-arming the next alarm and posting a notification for
 * today's birthdays and anniversaries. onReceive hands the work to an IO coroutine under goAsync,
 * so settings and database reads run off the main thread while the broadcast is kept alive. It
 * reads settings, schedules the next alarm if reminders are on, and checks each active contact's
 * birth and anniversary dates against today. When any contact matches, showNotification counts the
 * kinds and gets its wording from BirthdayNotificationPolicy. Nothing is posted on days without a
 * match.
 */
package com.example.birthdaymanager.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.example.birthdaymanager.R
import com.example.birthdaymanager.data.local.BirthdayDatabase
import com.example.birthdaymanager.data.local.datastore.SettingsRepositoryImpl
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.presentation.MainActivity
import com.example.birthdaymanager.utils.BirthdayCalculator

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BirthdayAlarmReceiver : Hilt_BirthdayAlarmReceiver() {

    @Inject lateinit var database: BirthdayDatabase
    @Inject lateinit var scheduler: BirthdayNotificationScheduler
    @Inject lateinit var settingsRepository: SettingsRepositoryImpl

    override fun onReceive(context: Context, intent: Intent?) {
        // The Hilt base class injects the fields during super.onReceive, so it must run before any
        // injected field is read.
        super.onReceive(context, intent)
        // goAsync lets the coroutine outlive this method's return; finish must be called exactly
        // once to release the broadcast.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val settings = settingsRepository.current()
                if (settings.reminderEnabled) {
                    // Rescheduling comes before the contact scan, so a failure during the scan
                    // does not stop the next alarm from being set. When reminders are off, no next
                    // alarm is set here.
                    scheduler.schedule(settings.reminderHour, settings.reminderMinute)
                }

                // The date comes from the device's default time zone.
                val today = LocalDate.now()
                val leapYearMode = settings.leapYearMode

                // Each match pairs a contact's name with the kinds of celebration falling today.
                val matches = database.contactDao().getActive().mapNotNull { entity ->
                    val contact = entity.toDomain()
                    val kinds = buildList {
                        // The same leapYearMode setting applies to both the birthday check and the
                        // anniversary check.
                        if (BirthdayCalculator.occursOn(contact.birthDate, today, leapYearMode)) {
                            add("birthday")
                        }
                        if (BirthdayCalculator.occursOn(contact.anniversaryDate, today, leapYearMode)) {
                            add("anniversary")
                        }
                    }
                    // A contact with both dates today yields one entry with two kinds, so its name
                    // appears once in the body.
                    if (kinds.isEmpty()) null else contact.name to kinds
                }

                if (matches.isNotEmpty()) {
                    showNotification(context, matches)
                }
            } finally {
                // The finally block releases the broadcast even when a settings or database read
                // throws.
                pendingResult.finish()
            }
        }
    }

    private fun showNotification(context: Context, matches: List<Pair<String, List<String>>>) {
        createChannel(context)

        val openIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(MainActivity.EXTRA_OPEN_TODAY, true)
        }
        val pending = PendingIntent.getActivity(
            context, 0, openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // A contact matching both kinds counts in both totals. For example,
        // [(X,[birthday,anniversary]), (Y,[birthday])] gives 2 birthdays and 1 anniversary, so the
        // title reads 3 and the body lists X and Y.
        val birthdayCount = matches.count { "birthday" in it.second }
        val anniversaryCount = matches.count { "anniversary" in it.second }

        val title = BirthdayNotificationPolicy.title(birthdayCount, anniversaryCount)
        val body = BirthdayNotificationPolicy.body(matches.map { it.first })

        val notification = NotificationCompat.Builder(context, "birthday_reminders")
            .setSmallIcon(R.drawable.ic_stat_cake)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pending)
            .addAction(0, "View Today", pending)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The fixed id 4101 differs from the worker's 4201, so the two notifications don't
            // replace each other.
            NotificationManagerCompat.from(context).notify(4101, notification)
        }
    }

    private fun createChannel(context: Context) {
        // Once the channel exists, later changes to its importance here have no effect; the user's
        // channel settings take over.
        val channel = NotificationChannel(
            "birthday_reminders", "Birthday Reminders", NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Daily reminder only when someone has a birthday or anniversary"
        }
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }
}
