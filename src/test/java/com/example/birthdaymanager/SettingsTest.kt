package com.example.birthdaymanager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.example.birthdaymanager.SettingsSupport.inDialog
import com.example.birthdaymanager.SettingsSupport.openSettingsRow
import com.example.birthdaymanager.integration.google.GoogleAuthManager
import com.example.birthdaymanager.presentation.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {

    private val rule = createAndroidComposeRule<MainActivity>()

    /** Each test starts from the stored defaults (the settings store outlives a test here). */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DataSupport.AppState()).around(rule)

    @Test
    fun themeChosenInSettingsRecoloursTheAppAndSurvivesARestart() {
        TestSupport.signIn(rule)
        assertTrue("light before any choice", brightness(rule.activity) > 0.5)

        openSettingsRow(rule, "Theme")
        inDialog(rule, "Dark").performClick()
        waitForBrightness(rule.activity) { it < 0.3 }
        rule.onNodeWithText("Dark").assertExists()

        val restarted = restart()
        waitForBrightness(restarted) { it < 0.3 }

        openSettingsRow(rule, "Theme")
        inDialog(rule, "Light").performClick()
        waitForBrightness(restarted) { it > 0.5 }
    }

    @Test
    fun messageChannelAndSimSlotChosenAreStoredAndShownInTheSummary() {
        TestSupport.signIn(rule)
        openSettingsRow(rule, "Message channel")
        inDialog(rule, "WhatsApp Business").performClick()
        // The summary behind the dialog follows the choice.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("WhatsApp Business").fetchSemanticsNodes().size == 2 }
        inDialog(rule, "SMS").performClick()
        inDialog(rule, "SIM 2").performClick()
        inDialog(rule, "Done").performClick()
        // The SIM slot is part of the summary only for text messages.
        TestSupport.waitFor(rule, "Text · SIM 2")

        restart()
        openSettingsRow(rule, "Message channel")
        TestSupport.waitFor(rule, "Text · SIM 2")
    }

    @Test
    fun defaultCountryChosenIsTheOneThePersonEditorStartsWith() {
        TestSupport.signIn(rule)
        openSettingsRow(rule, "Default country")
        rule.onNodeWithText("UK (+44)", substring = true).performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        TestSupport.waitFor(rule, "UK (+44)", substring = true)

        rule.onNodeWithText("People", useUnmergedTree = true).performClick()
        rule.onNodeWithContentDescription("Add").performClick()
        TestSupport.waitFor(rule, "Mobile Number")
        TestSupport.waitFor(rule, "UK (+44)", substring = true)
        assertFalse(TestSupport.has(rule, "India (+91)"))
    }

    @Test
    fun privacyShowsThePolicyText() {
        TestSupport.signIn(rule)
        openSettingsRow(rule, "Privacy policy")
        TestSupport.waitFor(rule, "saves an encrypted copy in the hidden app folder of your own Google Drive", substring = true)
    }

    @Test
    fun signOutAfterConfirmingReturnsToSignInAndBackCannotReachSignedInScreens() {
        TestSupport.signIn(rule)
        openSettingsRow(rule, "Sign out")
        // Cancelling keeps the account.
        inDialog(rule, "Cancel").performClick()
        rule.waitForIdle()
        assertFalse(TestSupport.has(rule, "Continue with Google"))

        openSettingsRow(rule, "Sign out")
        inDialog(rule, "Sign out").performClick()
        TestSupport.waitFor(rule, "Continue with Google")
        assertNull(GoogleAuthManager(ApplicationProvider.getApplicationContext()).peekAccount())

        val activity = rule.activity
        Espresso.pressBackUnconditionally()
        rule.waitForIdle()
        assertTrue("back leaves the app from sign-in", activity.isFinishing || activity.isDestroyed)
        if (!activity.isDestroyed) assertFalse(TestSupport.has(rule, "Home"))
    }

    /** Ends the app's activity and starts it again, as a restart does; waits for Home. */
    private fun restart(): Activity {
        rule.activityRule.scenario.close()
        var current: Activity? = null
        ActivityScenario.launch(MainActivity::class.java).onActivity { current = it }
        TestSupport.waitFor(rule, "Home")
        return current!!
    }

    /** Waits until the window's brightness meets [ok], letting Compose recompose and redraw meanwhile. */
    private fun waitForBrightness(activity: Activity, ok: (Double) -> Boolean) =
        DataSupport.waitUntil { rule.waitForIdle(); ok(brightness(activity)) }

    /** The median brightness (0 to 1) of the right edge of the window, where only background shows. */
    private fun brightness(activity: Activity): Double {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val values = (1..9).map { i ->
            val pixel = bitmap.getPixel(view.width - 3, view.height * i / 10)
            (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel)) / 255
        }
        return values.sorted()[values.size / 2]
    }
}
