package com.example.birthdaymanager

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.example.birthdaymanager.data.local.BirthdayDatabase
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.data.local.mapper.toEntity
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.presentation.MainActivity
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the People, Excel, editor, Calendar and History tests. */
object PeopleSupport {

    /** The app's own database, reached as the alarm receiver gets it (its Hilt injector). */
    fun database(): BirthdayDatabase = DataSupport.injectedReceiver().database

    /** Stores a person as the app stores one; [mobile] is the E.164 number. */
    fun addPerson(
        name: String,
        mobile: String,
        birthDate: LocalDate?,
        anniversaryDate: LocalDate? = null,
        relation: String = "Friend",
        createdAt: Long = System.currentTimeMillis(),
    ): Long = runBlocking {
        database().contactDao().insert(
            Contact(
                name = name, mobileNumber = mobile, countryCode = "91", birthDate = birthDate,
                anniversaryDate = anniversaryDate, relation = relation, customMessage = null,
                createdAt = createdAt, updatedAt = createdAt,
            ).toEntity()
        )
    }

    fun storedPeople(): List<Contact> = runBlocking { database().contactDao().getActive().map { it.toDomain() } }

    /** Switches to a bottom-bar tab by its label. */
    fun openTab(rule: AndroidComposeTestRule<*, MainActivity>, label: String) {
        rule.onNodeWithText(label, useUnmergedTree = true).performClick()
        rule.waitForIdle()
    }

    /** Answers the document picker the app just started with [file], as the user choosing it. */
    fun answerPicker(rule: AndroidComposeTestRule<*, MainActivity>, expectedAction: String, file: File) {
        rule.waitForIdle()
        val started = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(expectedAction, started.intent.action)
        shadowOf(rule.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.waitForIdle()
    }

    fun cacheFile(name: String): File =
        File(ApplicationProvider.getApplicationContext<Context>().cacheDir, name).also { it.delete() }

    /** Puts (name, number) rows into a contacts provider registered with Robolectric. */
    fun putPhoneContacts(vararg rows: Pair<String, String>) {
        val provider = Robolectric.setupContentProvider(PhoneContactsProvider::class.java, ContactsContract.AUTHORITY)
        provider.rows = rows.toList()
    }

    /** Serves the phone rows of the contacts provider (CommonDataKinds.Phone.CONTENT_URI). */
    class PhoneContactsProvider : ContentProvider() {
        var rows: List<Pair<String, String>> = emptyList()

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)
            return MatrixCursor(columns).apply {
                if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
                    rows.forEach { (name, number) ->
                        addRow(columns.map { if (it == Phone.NUMBER) number else if (it == Phone.DISPLAY_NAME) name else null })
                    }
                }
            }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
