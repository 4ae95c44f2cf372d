package com.example.birthdaymanager

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.example.birthdaymanager.SendSupport.birthdayIn
import com.example.birthdaymanager.SendSupport.number
import com.example.birthdaymanager.TestSupport.waitFor
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.integration.secondaryapp.SecondaryAppContract
import com.example.birthdaymanager.integration.wisher.MessageSendActivity
import com.example.birthdaymanager.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Today screen sending through the app's own sender activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TodayTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** Signs in, sets [channel], adds [names] with a birthday today and opens Today from Home. */
    private fun openToday(channel: MessageChannel, vararg names: String) {
        TestSupport.signIn(rule, "today@gmail.com")
        SendSupport.grantSms()
        SendSupport.setChannel(rule, channel)
        SendSupport.addPeople(rule, *names.map { it to birthdayIn(0) }.toTypedArray())
        rule.onNodeWithText("Open Today to send via WhatsApp").performClick()
        names.forEach { waitFor(rule, "$it जी", substring = true) }
    }

    private fun sendToEveryone() {
        rule.onNodeWithText("Send to everyone").performClick()
        rule.onNodeWithText("Send").performClick()
    }

    private fun messageType(request: Intent) = request.getStringExtra(SecondaryAppContract.EXTRA_MESSAGE_TYPE)

    @Test
    fun sendToEveryoneBySmsGoesThroughTheSenderAndIsRecordedSent() {
        openToday(MessageChannel.TEXT, "Ravi", "Sita")
        sendRaviAndSitaBySmsAndSeeThemSent()
    }

    /** Sends to everyone (Ravi and Sita) by SMS through the sender, [answer] running on each, and checks History. */
    private fun sendRaviAndSitaBySmsAndSeeThemSent(answer: (MessageSendActivity) -> Unit = {}) {
        sendToEveryone()
        val sent = List(2) {
            assertEquals("text", messageType(SendSupport.runSender(rule, answer).first))
            SendSupport.collectSms(rule, 1).single()
        }
        assertEquals(setOf(number(0), number(1)), sent.map { it.first }.toSet())
        waitFor(rule, "✓ All wishes processed")

        rule.onNodeWithContentDescription("Back").performClick()
        PeopleSupport.openTab(rule, "History")
        waitFor(rule, "Sita")
        assertEquals(2, rule.onAllNodesWithText("✓ Sent").fetchSemanticsNodes().size)
    }

    /**
     * With the SMS permissions not granted, the sender asks for them before sending;
     * the request is answered as the device does, granting when [grant] is true.
     */
    private fun answerSmsRequest(sender: MessageSendActivity, grant: Boolean) {
        val asked = shadowOf(sender).lastRequestedPermission ?: return // already granted
        // The system's request screen is taken off the started activities, so the next send is found.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(sender).nextStartedActivityForResult.intent.action)
        assertEquals(listOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE), asked.requestedPermissions.toList())
        if (grant) shadowOf(DataSupport.app).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        sender.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    }

    private fun openTodayWithoutSmsPermission(vararg names: String) {
        openToday(MessageChannel.TEXT, *names)
        shadowOf(DataSupport.app).denyPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
    }

    @Test
    fun smsPermissionsAreAskedForAndGrantedTheWishesGoOut() {
        openTodayWithoutSmsPermission("Ravi", "Sita")
        sendRaviAndSitaBySmsAndSeeThemSent { answerSmsRequest(it, grant = true) }
    }

    @Test
    fun smsPermissionsDeniedSendNothingAndRecordTheWishFailed() {
        openTodayWithoutSmsPermission("Ravi")
        sendToEveryone()
        val (_, result) = SendSupport.runSender(rule) { answerSmsRequest(it, grant = false) }
        assertEquals(listOf(number(0)), result!!.getStringArrayListExtra(SecondaryAppContract.EXTRA_FAILED_NUMBERS))
        assertEquals(null, SendSupport.sms().lastSentMultipartTextMessageParams)
        rule.onNodeWithContentDescription("Back").performClick()
        PeopleSupport.openTab(rule, "History")
        waitFor(rule, "Failed")
    }

    /** Without WhatsApp installed the sender returns the number as not sent; the retry goes as SMS. */
    @Test
    fun whatsappNotInstalledFallsBackToSms() {
        openToday(MessageChannel.WHATSAPP, "Ravi")
        waitFor(rule, "WhatsApp then SMS", substring = true)
        sendToEveryone()
        val (request, result) = SendSupport.runSender(rule)
        assertEquals("whatsapp", messageType(request))
        assertEquals(listOf(number(0)), result!!.getStringArrayListExtra(SecondaryAppContract.EXTRA_NON_WHATSAPP_NUMBERS))
        assertEquals(0, result.getIntExtra(SecondaryAppContract.EXTRA_SUCCESS_COUNT, -1))

        assertEquals("text", messageType(SendSupport.runSender(rule).first))
        assertEquals(listOf(number(0)), SendSupport.collectSms(rule, 1).map { it.first })
        waitFor(rule, "✓ All wishes processed")
        waitFor(rule, "✓ Already Sent")
    }

    @Test
    fun accessibilityPromptOpensTheAccessibilitySettings() {
        openToday(MessageChannel.WHATSAPP_BUSINESS, "Ravi")
        rule.onNodeWithText("Open Accessibility settings").performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(rule.activity).nextStartedActivity.action)
    }
}

/** A reminder notification's launch (extra "open_todays_birthdays") lands on Today after sign-in. */
@RunWith(RobolectricTestRunner::class)
class TodayFromNotificationTest {

    private val launch = Intent().setComponent(ComponentName("com.example.birthdaymanager", MainActivity::class.java.name))
        .putExtra(MainActivity.EXTRA_OPEN_TODAY, true)

    @get:Rule
    val rule = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(launch)) { r ->
        var activity: MainActivity? = null
        r.scenario.onActivity { activity = it }
        activity!!
    }

    @Test
    fun aLaunchFromTheReminderOpensTodayAfterSignIn() {
        SettingsSupport.chooseAccount(rule, "today-open@gmail.com")
        waitFor(rule, "Birthdays today")
        waitFor(rule, "No birthdays or anniversaries today")
    }
}
