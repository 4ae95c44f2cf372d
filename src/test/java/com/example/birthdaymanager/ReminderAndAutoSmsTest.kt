package com.example.birthdaymanager

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.birthdaymanager.DataSupport.alarmFor
import com.example.birthdaymanager.DataSupport.app
import com.example.birthdaymanager.DataSupport.deliver
import com.example.birthdaymanager.DataSupport.nextAt
import com.example.birthdaymanager.DataSupport.person
import com.example.birthdaymanager.DataSupport.waitUntil
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.data.local.mapper.toEntity
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.notification.AutoSmsAlarmReceiver
import com.example.birthdaymanager.notification.AutoSmsWorker
import com.example.birthdaymanager.notification.BirthdayAlarmReceiver
import com.example.birthdaymanager.presentation.MainActivity
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The daily reminder, the automatic SMS run and rescheduling after a reboot. The user had set the
 * reminder on at 07:15 and auto-SMS on at 20:45 before the app starts; the start sets both alarms.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderAndAutoSmsTest {

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DataSupport.AppState { settings ->
        settings.setReminderTime(7, 15)
        settings.setAutoSmsEnabled(true)
        settings.setAutoSmsTime(20, 45)
    }).around(compose)

    private val receiver by lazy { DataSupport.injectedReceiver() }
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun turningTheReminderOnAt0930SetsItsAlarmAndOffCancelsIt() {
        TestSupport.signIn(compose)
        compose.onNodeWithText("Settings", useUnmergedTree = true).performClick()
        TestSupport.waitFor(compose, "Daily reminder")
        compose.onNodeWithText("Daily reminder").performClick()
        TestSupport.waitFor(compose, "07:15")

        switchReminder(on = false)
        compose.onNodeWithText("07:15").performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(9, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.waitFor(compose, "09:30")

        switchReminder(on = true)
        waitUntil { alarmFor(BirthdayAlarmReceiver::class.java)?.triggerAtTime == nextAt(9, 30) }

        switchReminder(on = false)
        waitUntil { alarmFor(BirthdayAlarmReceiver::class.java) == null }
    }

    @Test
    fun theReminderAlarmNotifiesOnlyWhenSomeoneHasABirthdayToday() {
        waitUntil { alarmFor(BirthdayAlarmReceiver::class.java) != null }
        val alarm = shadowOf(alarmFor(BirthdayAlarmReceiver::class.java)!!.operation).savedIntent

        deliver(alarm)
        assertNull(notifications.getNotification(REMINDER_ID))

        runBlocking { receiver.database.contactDao().insert(person("Meera Iyer", "9876500001", LocalDate.now().minusYears(30)).toEntity()) }
        deliver(alarm)
        val shown = notifications.getNotification(REMINDER_ID)
        assertEquals("Meera Iyer has a celebration today.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertTrue(opens.getBooleanExtra(MainActivity.EXTRA_OPEN_TODAY, false))
    }

    @Test
    fun theAutoSmsAlarmTextsTodaysUnsentWishesThroughTheWorkerAndReports() {
        SendSupport.grantSms()
        val today = LocalDate.now()
        runBlocking {
            val contacts = receiver.database.contactDao()
            contacts.insert(person("Asha Rao", "9876543210", today.minusYears(30)).toEntity())
            val raviId = contacts.insert(person("Ravi Kumar", "9123456789", today.minusYears(40)).toEntity())
            contacts.insert(person("Kiran Das", "9000000002", today.plusDays(1).minusYears(25)).toEntity())
            receiver.database.messageHistoryDao().insert(
                MessageHistory(contactId = raviId, contactName = "Ravi Kumar", birthdayDate = today.toString(),
                    message = "sent earlier", status = MessageStatus.SENT, sentAt = 1L, errorMessage = null).toEntity()
            )
        }
        waitUntil { alarmFor(AutoSmsAlarmReceiver::class.java) != null }

        deliver(shadowOf(alarmFor(AutoSmsAlarmReceiver::class.java)!!.operation).savedIntent)
        val workManager = WorkManager.getInstance(app)
        waitUntil { workManager.getWorkInfosForUniqueWork(AutoSmsWorker.UNIQUE_NAME).get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }

        val sms = SendSupport.sms().lastSentMultipartTextMessageParams
        assertEquals("+919876543210", sms.destinationAddress)
        assertTrue(sms.parts.joinToString("").contains("Asha Rao"))
        val sent = runBlocking { receiver.database.messageHistoryDao().observeAll().first() }.map { it.toDomain() }
            .filter { it.birthdayDate == today.toString() && it.status == MessageStatus.SENT }
        assertEquals(setOf("Asha Rao", "Ravi Kumar"), sent.map { it.contactName }.toSet())
        val summary = notifications.getNotification(AUTO_SMS_ID)
        assertEquals("Automatic SMS sent", summary.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Sent 1 text wish for today's birthdays and anniversaries.", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aBootBroadcastSetsBothAlarmsAgainFromTheStoredSettings() {
        waitUntil { alarmFor(BirthdayAlarmReceiver::class.java) != null && alarmFor(AutoSmsAlarmReceiver::class.java) != null }
        // A reboot clears every alarm.
        app.getSystemService(AlarmManager::class.java)!!.cancelAll()

        deliver(Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(nextAt(7, 15), alarmFor(BirthdayAlarmReceiver::class.java)?.triggerAtTime)
        assertEquals(nextAt(20, 45), alarmFor(AutoSmsAlarmReceiver::class.java)?.triggerAtTime)
    }

    private fun switchReminder(on: Boolean) {
        compose.onNode(isToggleable()).performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodes(if (on) isOn() else isOff()).fetchSemanticsNodes().isNotEmpty()
        }
    }

    private companion object {
        const val REMINDER_ID = 4101
        const val AUTO_SMS_ID = 4201
    }
}
