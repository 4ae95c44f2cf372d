/*
 * Sends the day's due wishes by SMS as background work, then posts a notification about the run
 * unless the sender marks its result silent. doWork calls the sender first and, when the result
 * isn't silent, hands its title and body to showNotification. showNotification registers the
 * channel before it builds a notification whose tap opens MainActivity on today's view. The work
 * reports success whenever the sender call returns, whether or not a notification was posted.
 */
package com.example.birthdaymanager.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.example.birthdaymanager.R
import com.example.birthdaymanager.integration.secondaryapp.BirthdayMessageSender
import com.example.birthdaymanager.presentation.MainActivity

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

@HiltWorker
class AutoSmsWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val sender: BirthdayMessageSender
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val result = sender.sendDueWishesBySms()

        // Only notify when the run result isn't marked silent.
        if (!result.silent) {
            showNotification(result.title, result.body)
        }
        // Success is returned even when the notification is skipped or notifications are disabled.
        return Result.success()
    }

    private fun showNotification(title: String, body: String) {
        // The channel is registered before posting because a notification sent to a channel that
        // doesn't exist is not shown; registering an existing id again does not reset the user's
        // settings.
        createChannel()

        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is required because the worker context is not an Activity; CLEAR_TOP reuses
            // an existing MainActivity in the task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(MainActivity.EXTRA_OPEN_TODAY, true)
        }
        // Request code 1 keeps this PendingIntent separate from the receiver's, which uses 0 for
        // the same activity; UPDATE_CURRENT refreshes the extras of an existing match.
        val pending = PendingIntent.getActivity(
            context, 1, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // This channel id must match the one registered in createChannel.
        val notification = NotificationCompat.Builder(context, "auto_sms_wishes")
            .setSmallIcon(R.drawable.ic_stat_cake)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pending)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            // The fixed id means each run replaces the previous run's notification instead of
            // adding another.
            NotificationManagerCompat.from(context).notify(4201, notification)
        }
    }

    private fun createChannel() {
        val channel = NotificationChannel(
            "auto_sms_wishes",
            "Automatic text messages",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Sent when automatic SMS wishes go out"
        }
        // If the system service is null, no channel is created and the notification may not
        // appear.
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
    }

    companion object {
        /** Unique name of the daily auto-SMS work. */
        const val UNIQUE_NAME = "auto_sms_daily"
    }
}
