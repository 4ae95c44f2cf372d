package com.example.birthdaymanager.update

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Talks to the update server: the policy JSON at [policyUrl], the APK download and the hand-off
 * to the system installer. The downloaded file and whether it is forced are kept here so that
 * AppUpdateViewModel can resume the install after the unknown-apps permission screen.
 */
object AppUpdateRepository {

    private const val DEFAULT_POLICY_URL = "https://updates.example/app/update.json"
    private const val FILE_PROVIDER_AUTHORITY = "com.example.birthdaymanager.fileprovider"
    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
    private const val TIMEOUT_MS = 15_000

    var pendingApk: File? = null
    var pendingForceRequired: Boolean = false

    /** The policy URL; the system property points it at another server (for example a local stand-in). */
    private val policyUrl: String
        get() = System.getProperty("birthdaymanager.update.url", DEFAULT_POLICY_URL)

    /** Null on any failure (no network, bad status, unreadable JSON), so the app shows nothing. */
    suspend fun fetchStatus(currentVersion: String): AppUpdateStatus? = withContext(Dispatchers.IO) {
        try {
            val connection = open(policyUrl)
            try {
                val json = connection.inputStream.bufferedReader().use { it.readText() }
                val policy = Gson().fromJson(json, AppUpdatePolicy::class.java) ?: return@withContext null
                evaluateUpdate(currentVersion, policy)
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }

    /** True when the URL's path (without query or fragment) ends in .apk. */
    fun isApkUrl(url: String): Boolean =
        url.substringBefore('#').substringBefore('?').endsWith(".apk", ignoreCase = true)

    fun openUrl(activity: Activity, url: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No browser: nothing to open.
        }
    }

    /**
     * Downloads into cacheDir/updates/ and reports 0..100 through [onProgress] when the server
     * sends a Content-Length. A failed download throws and leaves no partial file behind.
     */
    suspend fun downloadApk(
        downloadUrl: String,
        version: String,
        cacheDir: File,
        onProgress: (Int) -> Unit
    ): File = withContext(Dispatchers.IO) {
        val dir = File(cacheDir, "updates").apply { mkdirs() }
        val target = File(dir, "BirthdayManager-$version.apk")
        val connection = open(downloadUrl)
        try {
            val total = connection.contentLengthLong
            var copied = 0L
            var lastPercent = -1
            connection.inputStream.use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        copied += read
                        if (total > 0) {
                            val percent = (copied * 100 / total).toInt().coerceIn(0, 100)
                            if (percent != lastPercent) {
                                lastPercent = percent
                                onProgress(percent)
                            }
                        }
                    }
                }
            }
            if (total > 0 && copied != total) throw IOException("Update download was incomplete.")
            if (lastPercent != 100) onProgress(100)
            target
        } catch (e: Exception) {
            target.delete()
            throw e
        } finally {
            connection.disconnect()
        }
    }

    /** From Android 8 the user must allow this app to install other apps. */
    fun needsInstallPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !activity.packageManager.canRequestPackageInstalls()

    /** Starts the system installer for [file]; false when it cannot be shared or started. */
    fun launchInstaller(activity: Activity, file: File): Boolean = try {
        val uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, APK_MIME_TYPE)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }

    fun openInstallPermissionSettings(activity: Activity) {
        try {
            activity.startActivity(
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${activity.packageName}")
                )
            )
        } catch (e: ActivityNotFoundException) {
            // No such settings page on this device.
        }
    }

    /** GET [url]; throws on a non-2xx answer. */
    private fun open(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_MS
        connection.readTimeout = TIMEOUT_MS
        connection.requestMethod = "GET"
        val code = connection.responseCode
        if (code !in 200..299) {
            connection.disconnect()
            throw IOException("HTTP $code from $url")
        }
        return connection
    }
}
