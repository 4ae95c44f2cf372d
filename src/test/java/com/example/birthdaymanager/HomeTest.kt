package com.example.birthdaymanager

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.birthdaymanager.SendSupport.addPeople
import com.example.birthdaymanager.SendSupport.birthdayIn
import com.example.birthdaymanager.SendSupport.number
import com.example.birthdaymanager.TestSupport.waitFor
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.presentation.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity

/** The Home tab, and a failed wish retried. A tall screen shows every section at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class HomeTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val sendNow = "📱 Send today's SMS now"

    @Test
    fun homeShowsTodayTomorrowAndUpcomingInTheirSectionsWithCounts() {
        TestSupport.signIn(rule, "home-sections@gmail.com")
        addPeople(rule, "Ravi" to birthdayIn(0), "Sita" to birthdayIn(1), "Mohan" to birthdayIn(5))
        waitFor(rule, "Mohan")

        assertEquals(listOf("3", "1", "0"), listOf("Total people", "Due today", "Sent today").map(::metric))
        val screen = readingOrder()
        val at = { text: String -> screen.indexOf(text).also { assertTrue("$text in $screen", it >= 0) } }
        val order = listOf("Today", "Ravi", "Tomorrow", "Sita", "Upcoming", "Mohan").map(at)
        assertEquals(order.sorted(), order)
        assertTrue(screen[at("Mohan") + 1].endsWith("in 5 days"))
    }

    @Test
    fun sendMissedSmsTextsEachUnsentWishOnceAndRecordsItSent() {
        TestSupport.signIn(rule, "home-send@gmail.com")
        SendSupport.grantSms()
        addPeople(rule, "Ravi" to birthdayIn(0), "Sita" to birthdayIn(0), "Mohan" to birthdayIn(1))
        waitFor(rule, "Mohan")

        rule.onNodeWithText(sendNow).performClick()
        rule.onNodeWithText("Send SMS").performClick()
        val sent = SendSupport.collectSms(rule, 2)
        assertEquals(setOf(number(0), number(1)), sent.map { it.first }.toSet())
        assertTrue(sent.all { (to, text) -> text.contains(if (to == number(0)) "Ravi" else "Sita") })
        waitFor(rule, "SMS sent")
        rule.onNodeWithText("Theek hai").performClick()
        rule.waitUntil(10_000) { metric("Sent today") == "2" }

        // Nothing is left: the button is off and a tap sends nothing.
        rule.onNodeWithText(sendNow).assertIsNotEnabled().performClick()
        rule.waitForIdle()
        assertNull(SendSupport.sms().lastSentMultipartTextMessageParams)

        rule.onNodeWithText("History").performClick()
        waitFor(rule, "Sita")
        assertEquals(2, rule.onAllNodesWithText("✓ Sent").fetchSemanticsNodes().size)
        rule.onNodeWithText("Ravi").assertExists()
    }

    @Test
    fun sendMissedSmsAsksForSmsAndPhoneStateAndSendsNothingWhenDenied() {
        val asked = confirmSendForRaviAndTakeThePermissionRequest("home-deny@gmail.com")
        assertEquals(
            setOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE),
            asked.requestedPermissions.toSet(),
        )
        val denied = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied)
        DataSupport.waitUntil { true }
        rule.waitForIdle()
        assertNull(SendSupport.sms().lastSentMultipartTextMessageParams)
        assertTrue(rule.onAllNodesWithText("SMS sent").fetchSemanticsNodes().isEmpty())
    }

    /** With SEND_SMS already held, only READ_PHONE_STATE is asked for, and granting it sends. */
    @Test
    fun sendMissedSmsWithSmsHeldAsksOnlyForPhoneStateAndSends() {
        SendSupport.grantSms()
        shadowOf(DataSupport.app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        val asked = confirmSendForRaviAndTakeThePermissionRequest("home-phone@gmail.com")
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), asked.requestedPermissions.toList())
        shadowOf(DataSupport.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(number(0), SendSupport.collectSms(rule, 1).single().first)
    }

    /** Signs in as [email] with Ravi's birthday today, confirms Home's SMS send and returns the permission request it makes. */
    private fun confirmSendForRaviAndTakeThePermissionRequest(email: String): ShadowActivity.PermissionsRequest {
        TestSupport.signIn(rule, email)
        addPeople(rule, "Ravi" to birthdayIn(0))
        waitFor(rule, "Ravi")

        rule.onNodeWithText(sendNow).performClick()
        rule.onNodeWithText("Send SMS").performClick()
        rule.waitForIdle()
        return shadowOf(rule.activity).lastRequestedPermission
    }

    /** {AGE} and {YEARS} in a person's own messages are filled when the wishes go out. */
    @Test
    fun customMessagesGetTheAgeAndTheYearsMarried() {
        TestSupport.signIn(rule, "home-age@gmail.com")
        SendSupport.grantSms()
        SendSupport.savePerson(rule) {
            copy(name = "Ravi", mobile = number(0), birthDate = birthdayIn(0), anniversaryDate = LocalDate.now().minusYears(4),
                message = "Turning {AGE} today, {NAME}!", anniversaryMessage = "{YEARS} years married, {NAME}!")
        }
        waitFor(rule, "Ravi")

        rule.onNodeWithText(sendNow).performClick()
        rule.onNodeWithText("Send SMS").performClick()
        assertEquals(setOf("Turning 32 today, Ravi!", "4 years married, Ravi!"), SendSupport.collectSms(rule, 2).map { it.second }.toSet())
    }

    @Test
    fun quickActionsOpenTodayAndTheEditor() {
        TestSupport.signIn(rule, "home-open@gmail.com")
        rule.onNodeWithText("Open Today to send via WhatsApp").performClick()
        waitFor(rule, "Birthdays today")
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor(rule, "Home")
        rule.onNodeWithContentDescription("Add person").performClick()
        waitFor(rule, "Add Person")
        rule.onNodeWithText("Save Person").assertExists()
    }

    /** A metric's value: the text right above its [label] in the same card. */
    private fun metric(label: String): String {
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().map { it.boundsInRoot to it.config[SemanticsProperties.Text].joinToString { t -> t.text } }
        val below = texts.first { it.second == label }.first
        return texts.filter { it.first.left == below.left && it.first.bottom <= below.top }.maxBy { it.first.bottom }.second
    }

    /** The texts on screen in reading order (top to bottom, then left to right). */
    private fun readingOrder(): List<String> =
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes()
            .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
}
