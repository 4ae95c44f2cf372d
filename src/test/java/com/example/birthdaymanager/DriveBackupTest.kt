package com.example.birthdaymanager

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.example.birthdaymanager.PeopleSupport.storedPeople
import com.example.birthdaymanager.SettingsSupport.addPeople
import com.example.birthdaymanager.SettingsSupport.appDataFiles
import com.example.birthdaymanager.SettingsSupport.chooseAccount
import com.example.birthdaymanager.SettingsSupport.content
import com.example.birthdaymanager.SettingsSupport.inDialog
import com.example.birthdaymanager.SettingsSupport.openSettingsRow
import com.example.birthdaymanager.integration.backup.BackupWorker
import com.example.birthdaymanager.presentation.AppViewModel
import com.example.birthdaymanager.presentation.MainActivity
import com.example.birthdaymanager.presentation.backup.BackupViewModel
import com.example.birthdaymanager.presentation.people.PeopleViewModel
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {

    private val rule = createAndroidComposeRule<MainActivity>()

    /** Stored defaults (automatic backup on) and this app's WorkManager in each test. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DataSupport.AppState()).around(rule)

    private val three = arrayOf("Asha Rao", "Vikram Shah", "Meera Iyer")

    @Test
    fun backUpNowStoresOneEncryptedFileInTheAccountsAppFolderAndShowsTheCount() {
        val email = "backup.now@gmail.com"
        TestSupport.signIn(rule, email)
        addPeople(rule, *three)
        openSettingsRow(rule, "Google Drive backup")
        rule.onNodeWithText("Back up now").performClick()
        TestSupport.waitFor(rule, "Backup saved (3 contacts)")
        TestSupport.waitFor(rule, "· 3 contacts", substring = true)
        assertTrue(TestSupport.has(rule, "Status: up to date"))

        val file = appDataFiles(email).single()
        assertEquals("BirthdayManager_Backup", file.name)
        assertEquals("3", file.appProperties["contactCount"])
        val bytes = content(email, file)
        // BackupCrypto's blob starts with its magic "BM1"; no name is readable in it.
        assertArrayEquals(byteArrayOf(3, 'B'.code.toByte(), 'M'.code.toByte(), '1'.code.toByte()), bytes.copyOf(4))
        assertFalse(String(bytes, Charsets.ISO_8859_1).contains("Asha"))

        // A second backup replaces the file rather than adding one.
        addPeople(rule, "Kiran Das")
        rule.onNodeWithText("Back up now").performClick()
        TestSupport.waitFor(rule, "Backup saved (4 contacts)")
        assertEquals("4", appDataFiles(email).single().appProperties["contactCount"])
    }

    @Test
    fun afterDeletingAPersonMergeAddsNoneTwiceAndReplaceBringsBackThree() {
        TestSupport.signIn(rule, "restore@gmail.com")
        addPeople(rule, *three)
        backUpThroughTheViewModel()
        openSettingsRow(rule, "Google Drive backup")
        deleteOne()
        rule.onNodeWithText("Restore from Drive").performClick()
        inDialog(rule, "Merge").performClick()
        DataSupport.waitUntil { storedPeople().size == 3 }
        TestSupport.waitFor(rule, "Restored 3 contacts")
        assertEquals(three.sorted(), storedPeople().map { it.name }.sorted())

        deleteOne()
        rule.onNodeWithText("Restore from Drive").performClick()
        inDialog(rule, "Replace").performClick()
        DataSupport.waitUntil { storedPeople().size == 3 }
        assertEquals(three.sorted(), storedPeople().map { it.name }.sorted())
    }

    @Test
    fun signingInAfreshOnAnEmptyAppOffersTheRestoreAndReplaceBringsThePeopleBack() {
        val email = "fresh@gmail.com"
        TestSupport.signIn(rule, email)
        addPeople(rule, *three)
        backUpThroughTheViewModel()
        // Signed out, with nothing on this phone, as a fresh install is.
        runBlocking {
            ViewModelProvider(rule.activity)[AppViewModel::class.java].signOut()
            PeopleSupport.database().contactDao().deleteAll()
        }

        chooseAccount(rule, email)
        TestSupport.waitFor(rule, "Restore Google Drive backup?")
        assertTrue(TestSupport.has(rule, "3 contacts"))
        inDialog(rule, "Restore replacing this phone").performClick()
        TestSupport.waitFor(rule, "Home")
        assertEquals(three.sorted(), storedPeople().map { it.name }.sorted())
    }

    @Test
    fun aChangeWithAutoBackupOnSchedulesTheBackupWorkerWhichUploadsAgain() {
        val email = "auto@gmail.com"
        TestSupport.signIn(rule, email)
        addPeople(rule, "Asha Rao")
        assertEquals("1", countAfterScheduledBackup(email))
        addPeople(rule, "Vikram Shah")
        assertEquals("2", countAfterScheduledBackup(email))

        // With automatic backup switched off, the worker uploads nothing.
        ViewModelProvider(rule.activity)[BackupViewModel::class.java].setAuto(false)
        DataSupport.waitUntil { !ViewModelProvider(rule.activity)[AppViewModel::class.java].settings.value.autoBackupEnabled }
        addPeople(rule, "Meera Iyer")
        assertEquals("2", countAfterScheduledBackup(email))
    }

    @Test
    fun aRestoreUnderAnotherAccountFails() {
        val owner = "owner@gmail.com"
        val other = "other@gmail.com"
        TestSupport.signIn(rule, owner)
        addPeople(rule, *three)
        backUpThroughTheViewModel()
        val backup = appDataFiles(owner).single()
        runBlocking { ViewModelProvider(rule.activity)[AppViewModel::class.java].signOut() }

        chooseAccount(rule, other)
        TestSupport.waitFor(rule, "Home")
        // The owner's backup reaches the other account's folder: it cannot be read there.
        SettingsSupport.upload(other, backup, content(owner, backup))
        deleteOne()
        openSettingsRow(rule, "Google Drive backup")
        rule.onNodeWithText("Restore from Drive").performClick()
        inDialog(rule, "Replace").performClick()
        rule.waitForIdle()
        rule.waitUntil(10_000) { !TestSupport.has(rule, "Restoring…") }
        assertFalse(TestSupport.has(rule, "Restored") || TestSupport.has(rule, "No backup found"))
        assertEquals(2, storedPeople().size)
    }

    private fun deleteOne() {
        val people = storedPeople()
        ViewModelProvider(rule.activity)[PeopleViewModel::class.java].delete(people.first().id)
        DataSupport.waitUntil { storedPeople().size == people.size - 1 }
    }

    private fun backUpThroughTheViewModel() {
        val backup = ViewModelProvider(rule.activity)[BackupViewModel::class.java]
        backup.backupNow()
        DataSupport.waitUntil { backup.message.value != null && backup.busy.value == null }
        assertTrue(backup.message.value!!, backup.message.value!!.startsWith("Backup saved"))
    }

    /**
     * Checks that the last change enqueued the unique backup work afresh, runs it as WorkManager
     * would (a worker from the app's own factory) and returns the count stored in [email]'s Drive.
     */
    private fun countAfterScheduledBackup(email: String): String? {
        val app = ApplicationProvider.getApplicationContext<BirthdayManagerApp>()
        val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(BackupWorker.UNIQUE_NAME).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertTrue("each change schedules afresh", runIds.add(info.id))
        val factory = app.workManagerConfiguration.workerFactory
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            info.id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), factory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val worker = factory.createWorker(app, BackupWorker::class.java.name, params) as CoroutineWorker
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        return appDataFiles(email).single().appProperties["contactCount"]
    }

    private val runIds = mutableSetOf<UUID>()
}
