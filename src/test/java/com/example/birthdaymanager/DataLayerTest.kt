package com.example.birthdaymanager

import androidx.test.core.app.ActivityScenario
import com.example.birthdaymanager.DataSupport.app
import com.example.birthdaymanager.DataSupport.person
import com.example.birthdaymanager.data.local.TemplateSeeder
import com.example.birthdaymanager.data.local.datastore.SettingsRepositoryImpl
import com.example.birthdaymanager.data.repository.ContactRepositoryImpl
import com.example.birthdaymanager.data.repository.MessageHistoryRepositoryImpl
import com.example.birthdaymanager.data.repository.TemplateRepositoryImpl
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.BackupStatus
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.domain.model.ThemeMode
import com.example.birthdaymanager.integration.backup.BackupDebouncer
import com.example.birthdaymanager.presentation.MainActivity
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Room database, repositories and DataStore settings, reached as the app's singletons. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @get:Rule
    val state = DataSupport.AppState()

    private val receiver by lazy { DataSupport.injectedReceiver() }
    private val db by lazy { receiver.database }

    /** The repositories the app binds, built over the database singleton. */
    private fun contacts() = ContactRepositoryImpl(db.contactDao(), BackupDebouncer(app))
    private fun history() = MessageHistoryRepositoryImpl(db.messageHistoryDao())
    private fun templates() = TemplateRepositoryImpl(db.messageTemplateDao(), TemplateSeeder(db.messageTemplateDao()), BackupDebouncer(app))

    @Test
    fun theFirstStartSeedsThreePresetsPerOccasionWithOneSelectedEach() {
        ActivityScenario.launch(MainActivity::class.java).use {
            val templates = db.messageTemplateDao()
            DataSupport.waitUntil { runBlocking { templates.getAll().size } >= 6 }
            val all = runBlocking { templates.getAll() }
            assertEquals(mapOf("BIRTHDAY" to 3, "ANNIVERSARY" to 3), all.groupingBy { it.occasionType }.eachCount())
            assertEquals(listOf("ANNIVERSARY", "BIRTHDAY"), all.filter { it.isSelected }.map { it.occasionType }.sorted())
            OccasionType.entries.forEach {
                assertEquals("Simple", runBlocking { templates.getSelected(it.name) }?.title)
            }
        }
    }

    @Test
    fun contactsSaveUpdateDeleteAndSearchByPartOfANameOrNumber() = runBlocking {
        val contacts = contacts()
        val ashaId = contacts.save(person("Asha Rao", "9876543210"))
        val raviId = contacts.save(person("Ravi Kumar", "9123456789"))

        val asha = contacts.getById(ashaId)!!
        contacts.save(asha.copy(name = "Asha Verma"))
        assertEquals("Asha Verma", contacts.getById(ashaId)?.name)
        assertEquals(asha.createdAt, contacts.getById(ashaId)?.createdAt)

        assertEquals(listOf("Asha Verma"), contacts.search("sha v").first().map { it.name })
        assertEquals(listOf("Ravi Kumar"), contacts.search("234567").first().map { it.name })
        assertEquals(2, contacts.search("  ").first().size)

        contacts.delete(raviId)
        assertEquals(listOf("Asha Verma"), contacts.getActive().map { it.name })

        // Dates before 1970 are negative epoch days and still read back.
        val oldId = contacts.save(person("Kamla Devi", "9000000009", LocalDate.of(1955, 3, 5)).copy(anniversaryDate = LocalDate.of(1969, 12, 31)))
        assertEquals(listOf(LocalDate.of(1955, 3, 5), LocalDate.of(1969, 12, 31)), contacts.getById(oldId)!!.let { listOf(it.birthDate, it.anniversaryDate) })
    }

    @Test
    fun mergeAddsOnlyUnknownNumbersAndReplaceKeepsOnlyTheGivenContacts() = runBlocking {
        val contacts = contacts()
        contacts.save(person("Asha Rao", "9876543210"))

        val added = contacts.merge(listOf(person("Asha (backup)", "9876543210"), person("Neha Singh", "9000000001")))
        assertEquals(1, added)
        assertEquals(listOf("Asha Rao", "Neha Singh"), contacts.observeActive().first().map { it.name })

        contacts.replaceAll(listOf(person("Kiran Das", "9000000002")))
        assertEquals(listOf("Kiran Das"), contacts.getActive().map { it.name })
    }

    /** Restoring templates replaces the stored ones: no duplicates and one selected per occasion. */
    @Test
    fun templatesReplaceAllKeepsOnlyTheGivenTemplates() = runBlocking {
        val templates = templates()
        val backup = templates.getAll().map { it.copy(isSelected = false) } +
            MessageTemplate(title = "Office", body = "Happy birthday {NAME}", isPreset = false, isSelected = true) +
            MessageTemplate(title = "Us", body = "Happy anniversary {NAME}", isPreset = false, isSelected = true, occasionType = OccasionType.ANNIVERSARY)

        templates.replaceAll(backup)
        val stored = templates.getAll()
        assertEquals(backup.map { it.title to it.occasionType }.sortedBy { it.toString() }, stored.map { it.title to it.occasionType }.sortedBy { it.toString() })
        assertEquals(listOf("Office", "Us"), OccasionType.entries.map { templates.getSelected(it)?.title })
        assertEquals(2, stored.count { it.isSelected })
    }

    @Test
    fun historyRecordsEachWishAndCountsTodaysSentOnes() = runBlocking {
        val history = history()
        val today = LocalDate.now().toString()
        history.record(wish(1, "Asha", today, MessageStatus.SENT))
        history.record(wish(2, "Ravi", today, MessageStatus.FAILED))
        history.record(wish(3, "Neha", LocalDate.now().minusDays(1).toString(), MessageStatus.SENT))

        assertEquals(setOf("Asha", "Ravi", "Neha"), history.observeAll().first().map { it.contactName }.toSet())
        assertEquals(1, history.observeSentCount(today).first())
        assertEquals(listOf("Ravi"), history.observeByStatus(MessageStatus.FAILED).first().map { it.contactName })
    }

    /** A failed or cancelled wish is not "already sent", so the next run retries it. */
    @Test
    fun onlyASentWishCountsAsSentToday() = runBlocking {
        val history = history()
        val today = LocalDate.now().toString()
        history.record(wish(1, "Asha", today, MessageStatus.SENT))
        history.record(wish(2, "Ravi", today, MessageStatus.FAILED))
        history.record(wish(3, "Neha", today, MessageStatus.CANCELLED))

        assertTrue(history.hasSentToday(1, today, OccasionType.BIRTHDAY))
        assertFalse(history.hasSentToday(2, today, OccasionType.BIRTHDAY))
        assertFalse(history.hasSentToday(3, today, OccasionType.BIRTHDAY))
        assertFalse(history.hasSentToday(1, today, OccasionType.ANNIVERSARY))
    }

    @Test
    fun everySettingReadsBackAfterARestart() = runBlocking {
        val settings = receiver.settingsRepository
        settings.setReminderEnabled(false)
        settings.setReminderTime(21, 45)
        settings.setDefaultCountry("44")
        settings.setThemeMode(ThemeMode.DARK)
        settings.setLeapYearMode(LeapYearMode.MARCH_1)
        settings.setAutoBackupEnabled(false)
        settings.setMessageChannel(MessageChannel.WHATSAPP_BUSINESS)
        settings.setSmsSimSlot(2)
        settings.setAutoSmsEnabled(true)
        settings.setAutoSmsTime(7, 5)
        settings.setBatteryHintDismissed()
        settings.setBackupResult(1_700_000_000_000, BackupStatus.FAILED, 12, "Drive quota exceeded")

        val expected = AppSettings(
            reminderEnabled = false, reminderHour = 21, reminderMinute = 45, defaultCountryDialCode = "44",
            themeMode = ThemeMode.DARK, leapYearMode = LeapYearMode.MARCH_1, autoBackupEnabled = false,
            lastBackupAt = 1_700_000_000_000, lastBackupStatus = BackupStatus.FAILED, lastBackupContactCount = 12,
            lastBackupError = "Drive quota exceeded", messageChannel = MessageChannel.WHATSAPP_BUSINESS, smsSimSlot = 2,
            autoSmsEnabled = true, autoSmsHour = 7, autoSmsMinute = 5, batteryHintDismissed = true,
        )
        // A restarted app builds its repository anew over the stored settings file.
        assertEquals(expected, SettingsRepositoryImpl(app).current())
    }

    private fun wish(contactId: Long, name: String, date: String, status: MessageStatus) = MessageHistory(
        contactId = contactId, contactName = name, birthdayDate = date, message = "Happy birthday $name",
        status = status, sentAt = System.currentTimeMillis(), errorMessage = null,
    )
}
