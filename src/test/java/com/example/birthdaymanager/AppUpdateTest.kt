package com.example.birthdaymanager

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.example.birthdaymanager.SettingsSupport.shows
import com.example.birthdaymanager.SettingsSupport.waitFor
import com.example.birthdaymanager.presentation.MainActivity
import com.example.birthdaymanager.update.AppUpdateRepository
import com.example.birthdaymanager.update.AppUpdateViewModel
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.update.UpdateStubServer

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private val apk = UpdateStubServer.dummyApk()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var server: HttpServer

    /** No update server for other tests; and this process's static state reset before and after. */
    @Before
    @After
    fun resetStatics() {
        System.setProperty("birthdaymanager.update.url", "http://127.0.0.1:9/app/update.json")
        AppUpdateRepository.pendingApk = null
        // Static across tests here, unlike on a phone: the permission, and FileProvider's roots,
        // which would keep an earlier test's cache directory.
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).setCanRequestPackageInstalls(false)
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @Test
    fun anUpdateIsOfferedAndUpdateNowDownloadsWithProgressAndStartsTheInstaller() {
        shadowOf(ApplicationProvider.getApplicationContext<Context>().packageManager).setCanRequestPackageInstalls(true)
        start(UpdateStubServer.samplePolicy("1.0.2", null, 30))
        waitFor(rule, "Update available")
        assertTrue(shows(rule, "Latest version: 1.0.2") && shows(rule, "Later"))

        val percents = Collections.synchronizedList(mutableListOf<Int>())
        CoroutineScope(Dispatchers.Unconfined).launch {
            ViewModelProvider(activity)[AppUpdateViewModel::class.java].ui.collect { if (it.downloading) percents += it.percent }
        }
        // The file goes out once the download's start is seen here: the app sets its progress from
        // the download's thread, and a download over before the app's next step on the main thread
        // would leave nothing to see.
        server.createContext("/app/birthday-manager-1.0.2.apk") { exchange ->
            repeat(1000) { if (percents.isEmpty()) Thread.sleep(10) }
            exchange.sendResponseHeaders(200, apk.size.toLong())
            exchange.responseBody.use { it.write(apk) }
        }
        rule.onNodeWithText("Update now").performClick()
        val installer = waitForStarted(Intent.ACTION_VIEW)
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("com.example.birthdaymanager.fileprovider", installer.data?.authority)
        assertTrue(installer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertArrayEquals(apk, File(activity.cacheDir, "updates/BirthdayManager-1.0.2.apk").readBytes())
        assertTrue("progress between 0 and 100: $percents", percents.any { it in 1..99 } && percents.last() == 100)
        // An update that is not forced closes its dialog once the installer has started.
        rule.waitUntil(10_000) { !shows(rule, "Update available") }
    }

    @Test
    fun withoutTheInstallPermissionTheAppAsksForItAndInstallsOnReturn() {
        start(UpdateStubServer.samplePolicy("1.0.2", null, 30))
        waitFor(rule, "Update now")
        rule.onNodeWithText("Update now").performClick()
        waitFor(rule, "Allow app install")
        rule.onNodeWithText("Allow & continue").performClick()
        assertEquals("package:com.example.birthdaymanager", waitForStarted(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).dataString)

        // The user allows it and comes back to the app.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertEquals("application/vnd.android.package-archive", waitForStarted(Intent.ACTION_VIEW).type)
    }

    @Test
    fun aForcedUpdateAllowsOnlyExit() {
        // Forced by the minimum supported version.
        start(UpdateStubServer.samplePolicy("1.0.2", "1.0.2", 30))
        waitFor(rule, "This version is no longer supported.", substring = true)
        assertTrue(shows(rule, "Exit") && !shows(rule, "Later"))
        Espresso.pressBackUnconditionally()
        rule.waitForIdle()
        assertTrue("back does not close it", shows(rule, "Exit"))
        rule.onNodeWithText("Exit").performClick()
        rule.waitForIdle()
        assertTrue(activity.isFinishing)
        scenario.close()

        // Forced once forceAfterDays have passed since the release.
        start(UpdateStubServer.samplePolicy("1.0.2", null, 0))
        waitFor(rule, "This version is no longer supported.", substring = true)
        assertFalse(shows(rule, "Later"))
    }

    @Test
    fun noDialogWhenUpToDateOrWhenTheServerCannotBeReached() {
        start(UpdateStubServer.samplePolicy("1.0.1", null, 30))
        assertNoDialog()
        scenario.close()

        System.setProperty("birthdaymanager.update.url", "http://127.0.0.1:9/app/update.json")
        start(null)
        assertNoDialog()
    }

    /** Serves [policy] (none: the unreachable address stays) and starts the app. */
    private fun start(policy: String?) {
        if (policy != null) server = TestSupport.serveUpdate(policy, apk)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        waitFor(rule, "Continue with Google")
    }

    /** The sign-in screen stays alone while the check has ample time to finish. */
    private fun assertNoDialog() {
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            rule.waitForIdle()
            assertFalse(shows(rule, "Update now") || shows(rule, "Exit"))
        }
        assertTrue(shows(rule, "Continue with Google"))
    }

    private fun waitForStarted(action: String): Intent {
        var started: Intent? = null
        DataSupport.waitUntil {
            started = shadowOf(activity).nextStartedActivity?.takeIf { it.action == action } ?: started
            started != null
        }
        return started!!
    }
}
