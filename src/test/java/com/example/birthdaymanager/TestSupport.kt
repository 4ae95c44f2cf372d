package com.example.birthdaymanager

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.birthdaymanager.presentation.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import stubs.drive.DriveStubServer
import stubs.update.UpdateStubServer

/** Shared steps of the tests that drive the app from its start. */
object TestSupport {

    /**
     * The root URL of the Drive stand-in on this machine, which the app's Drive client is pointed
     * at. One server per JVM: each Robolectric sandbox has its own copy of this object, but the
     * system property is shared.
     */
    val driveRootUrl: String = System.getProperty(DRIVE_ROOT_URL)
        ?: "http://127.0.0.1:${DriveStubServer.start(0).address.port}/".also { System.setProperty(DRIVE_ROOT_URL, it) }

    private const val DRIVE_ROOT_URL = "birthdaymanager.drive.rootUrl"

    init {
        // Nothing listens here unless a test starts the update stand-in on it: no update offered.
        System.setProperty("birthdaymanager.update.url", "http://127.0.0.1:9/app/update.json")
    }

    /** Points the app's update check at an update stand-in serving [policyJson]. */
    fun serveUpdate(policyJson: String, apk: ByteArray): HttpServer {
        val server = UpdateStubServer.start(0, policyJson, apk)
        System.setProperty("birthdaymanager.update.url", "http://127.0.0.1:${server.address.port}/app/update.json")
        return server
    }

    /**
     * Signs in as the user does: "Continue with Google" opens the stand-in's account chooser, which
     * answers with the chosen account.
     */
    fun signIn(rule: AndroidComposeTestRule<*, MainActivity>, email: String = "asha@gmail.com") {
        rule.onNodeWithText("Continue with Google").performClick()
        rule.waitForIdle()
        val activity = rule.activity
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.google", chooser.intent.getStringArrayExtra("allowableAccountTypes")?.single())
        val chosen = Intent()
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, email)
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google")
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, chosen)
        // Home's tab shows while the dashboard is still loading; its buttons come with the data.
        waitFor(rule, "Open Today to send via WhatsApp")
    }

    /** Waits (up to 10 s) until a node with [text] shows, letting background work finish. */
    fun waitFor(rule: AndroidComposeTestRule<*, *>, text: String, substring: Boolean = false) {
        rule.waitUntil(10_000) {
            rule.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
        }
    }

    fun has(rule: AndroidComposeTestRule<*, *>, text: String): Boolean =
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
}
