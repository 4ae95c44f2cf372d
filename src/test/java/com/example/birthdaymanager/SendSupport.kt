package com.example.birthdaymanager

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.integration.wisher.MessageSendActivity
import com.example.birthdaymanager.presentation.AppViewModel
import com.example.birthdaymanager.presentation.MainActivity
import com.example.birthdaymanager.presentation.people.ContactEditorViewModel
import com.example.birthdaymanager.presentation.people.EditorState
import java.time.Duration
import java.time.LocalDate
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/** Shared steps of the Home, Today and Templates tests. */
object SendSupport {

    /** A birth date whose birthday falls [daysFromToday] days from today (32 years back keeps 29 Feb). */
    fun birthdayIn(daysFromToday: Long): LocalDate = LocalDate.now().plusDays(daysFromToday).minusYears(32)

    /**
     * Saves one person as the editor screen does: its view model's update with [edit], then save.
     * Both run on the main thread back to back, so the editor's own start-up load can't come between.
     */
    fun savePerson(rule: AndroidComposeTestRule<*, MainActivity>, edit: EditorState.() -> EditorState) {
        val editor = ViewModelProvider(rule.activity)[ContactEditorViewModel::class.java]
        var saved = false
        editor.update(edit)
        editor.save { saved = true }
        DataSupport.waitUntil { saved }
    }

    /** Adds people (name to birth date) through [savePerson], the i-th with mobile [number] (i). */
    fun addPeople(rule: AndroidComposeTestRule<*, MainActivity>, vararg people: Pair<String, LocalDate>) {
        people.forEachIndexed { i, (name, birthDate) ->
            savePerson(rule) { copy(name = name, mobile = number(i), birthDate = birthDate, anniversaryDate = null) }
        }
    }

    /** The mobile number [addPeople] gives its i-th person, as the app stores it. */
    fun number(i: Int): String = "+9198765000${10 + i}"

    fun setChannel(rule: AndroidComposeTestRule<*, MainActivity>, channel: MessageChannel) {
        ViewModelProvider(rule.activity)[AppViewModel::class.java].setMessageChannel(channel)
        DataSupport.waitUntil {
            ViewModelProvider(rule.activity)[AppViewModel::class.java].settings.value.messageChannel == channel
        }
    }

    /**
     * Grants the SMS permissions on a phone with one SIM (subscription [SIM]): Robolectric's device
     * has none, and its default SmsManager can't divide a message without one.
     */
    fun grantSms() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(SIM).setSimSlotIndex(0).buildSubscriptionInfo()
        )
    }

    /** Robolectric's SmsManager, the one the app sends through. */
    fun sms() = shadowOf(ApplicationProvider.getApplicationContext<Application>().getSystemService(SmsManager::class.java)!!.createForSubscriptionId(SIM))

    const val SIM = 1

    /**
     * Waits until the app has sent [count] SMS, taking each one off Robolectric's SmsManager as it
     * goes out (it keeps only the last); returns destination to text. The main looper's clock is
     * moved on as it waits, since the app pauses between messages.
     */
    fun collectSms(rule: AndroidComposeTestRule<*, *>, count: Int): List<Pair<String, String>> {
        val sent = mutableListOf<Pair<String, String>>()
        DataSupport.waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            sms().lastSentMultipartTextMessageParams?.let {
                sent += it.destinationAddress to it.parts.joinToString("")
                sms().clearLastSentMultipartTextMessageParams()
            }
            sent.size >= count
        }
        return sent
    }

    /**
     * Answers the app's launch of its sender activity: takes the started intent, runs the real
     * MessageSendActivity on it and hands its result back; [answer] runs on the sender once it is
     * started. Returns the intent and the result.
     */
    fun runSender(
        rule: AndroidComposeTestRule<*, MainActivity>,
        answer: (MessageSendActivity) -> Unit = {},
    ): Pair<Intent, Intent?> {
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        DataSupport.waitUntil {
            rule.waitForIdle() // the launch follows a recomposition
            started = shadowOf(rule.activity).nextStartedActivityForResult
            started != null
        }
        val request = started!!.intent
        val sender = Robolectric.buildActivity(MessageSendActivity::class.java, request).setup().get()
        answer(sender)
        DataSupport.waitUntil { sender.isFinishing }
        val result = shadowOf(sender).resultIntent
        shadowOf(rule.activity).receiveResult(request, shadowOf(sender).resultCode, result)
        rule.waitForIdle()
        return request to result
    }
}
