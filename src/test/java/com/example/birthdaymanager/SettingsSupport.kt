package com.example.birthdaymanager

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.example.birthdaymanager.presentation.MainActivity
import com.example.birthdaymanager.presentation.people.ContactEditorViewModel
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import org.robolectric.Shadows.shadowOf

/** Shared steps of the Settings, Drive backup and update tests. */
object SettingsSupport {

    /** Gives each person added a number of their own. */
    private var next = 0

    /** Opens the Settings tab and then the row titled [row] (scrolled into view first). */
    fun openSettingsRow(rule: AndroidComposeTestRule<*, *>, row: String) {
        rule.onNodeWithText("Settings", useUnmergedTree = true).performClick()
        TestSupport.waitFor(rule, row)
        rule.onNodeWithText(row).performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** TestSupport.waitFor for a rule that launches no activity itself. */
    fun waitFor(rule: ComposeTestRule, text: String, substring: Boolean = false) {
        rule.waitUntil(10_000) { shows(rule, text, substring) }
    }

    fun shows(rule: ComposeTestRule, text: String, substring: Boolean = true): Boolean =
        rule.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    /** The node with [text] inside an open dialog. */
    fun inDialog(rule: AndroidComposeTestRule<*, *>, text: String): SemanticsNodeInteraction =
        rule.onNode(hasText(text) and hasAnyAncestor(isDialog()))

    /**
     * Chooses [email] in the sign-in stand-in's account chooser, as TestSupport.signIn does, but
     * without waiting for Home (a Drive backup may be offered first).
     */
    fun chooseAccount(rule: AndroidComposeTestRule<*, MainActivity>, email: String) {
        TestSupport.waitFor(rule, "Continue with Google")
        rule.onNodeWithText("Continue with Google").performClick()
        rule.waitForIdle()
        val chooser = shadowOf(rule.activity).nextStartedActivityForResult
        val chosen = Intent()
            .putExtra(AccountManager.KEY_ACCOUNT_NAME, email)
            .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google")
        shadowOf(rule.activity).receiveResult(chooser.intent, Activity.RESULT_OK, chosen)
        rule.waitForIdle()
    }

    /** Adds people as the editor screen does (its view model's update, then save). */
    fun addPeople(rule: AndroidComposeTestRule<*, MainActivity>, vararg names: String) {
        val editor = ViewModelProvider(rule.activity)[ContactEditorViewModel::class.java]
        names.forEach { name ->
            var saved = false
            val mobile = "9876" + (500000 + next++)
            editor.update { copy(name = name, mobile = mobile, birthDate = LocalDate.of(1990, 3, 5), anniversaryDate = null) }
            editor.save { saved = true }
            DataSupport.waitUntil { saved }
        }
    }

    /** The Drive stand-in as [email] sees it (its bearer token names the account). */
    fun driveOf(email: String): Drive =
        Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance()) { it.headers.authorization = "Bearer stub-token:$email" }
            .setRootUrl(TestSupport.driveRootUrl)
            .setApplicationName("test")
            .build()

    /** The files in [email]'s appDataFolder. */
    fun appDataFiles(email: String): List<File> =
        driveOf(email).files().list().setSpaces("appDataFolder")
            .setFields("files(id, name, parents, appProperties)").execute().files

    fun content(email: String, file: File): ByteArray =
        ByteArrayOutputStream().also { driveOf(email).files().get(file.id).executeMediaAndDownloadTo(it) }.toByteArray()

    /** Puts [bytes] into [email]'s appDataFolder under the name and properties of [like]. */
    fun upload(email: String, like: File, bytes: ByteArray) {
        val file = File().setName(like.name).setParents(listOf("appDataFolder")).setAppProperties(like.appProperties)
        driveOf(email).files().create(file, ByteArrayContent("application/octet-stream", bytes)).execute()
    }
}
