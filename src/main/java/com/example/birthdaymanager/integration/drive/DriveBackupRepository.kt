/*
 * Implements BackupRepository on the Google Drive app-data folder, keeping one named backup file
 * there. backupNow() turns active contacts and all templates into a BackupPayload, serialises it
 * to UTF-8 JSON with Gson, passes it through BackupCrypto with the signed-in account id, then
 * creates or overwrites the file, while restore() and loadRemotePreview() run that path in
 * reverse. Each public call switches to Dispatchers.IO, builds a new Drive client and looks the
 * file up again, so no Drive state is held between calls.
 */
package com.example.birthdaymanager.integration.drive

import android.content.Context
import com.example.birthdaymanager.domain.model.BackupPreview
import com.example.birthdaymanager.domain.model.BackupRestoreMode
import com.example.birthdaymanager.domain.model.BackupStatus
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.repository.BackupRepository
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.domain.repository.TemplateRepository
import com.example.birthdaymanager.integration.google.GoogleAuthManager
import com.example.birthdaymanager.utils.BackupCrypto
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Written into each new payload, and used by loadRemotePreview() when the stored version property
 * is missing or not a number.
 */
private const val BACKUP_VERSION = 2

/**
 * findBackupFile() matches this exact name, so changing it would leave files saved under the old
 * name unfound.
 */
private const val BACKUP_FILE_NAME = "BirthdayManager_Backup"

private const val BACKUP_MIME = "application/octet-stream"

@Singleton
class DriveBackupRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val auth: GoogleAuthManager,
    private val contacts: ContactRepository,
    private val templates: TemplateRepository,
    private val history: MessageHistoryRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
) : BackupRepository {

    /**
     * Any failure, such as no account, a Drive error or a crypto error, propagates to the caller;
     * the UP_TO_DATE status is written only after the upload call returns.
     */
    override suspend fun backupNow(): BackupPreview = withContext(Dispatchers.IO) {
        val signedInAccount = auth.currentAccount()
            ?: throw IllegalStateException("Sign in with Google to back up")
        val payload = buildPayload()
        val json = gson.toJson(payload).toByteArray(Charsets.UTF_8)
        // The account id and the null third argument are the same ones restore() and
        // loadRemotePreview() pass to decrypt, so both directions use matching arguments.
        val bytes = BackupCrypto.encrypt(json, signedInAccount.id, null)
        val drive = driveService()
        val existing = findBackupFile(drive)

        val metadata = File().apply {
            name = BACKUP_FILE_NAME
            description = "${payload.contacts.size} contacts"
            // Only a newly created file gets a parent, the hidden app-data folder that the
            // DRIVE_APPDATA scope in driveService() grants.
            parents = if (existing == null) listOf("appDataFolder") else null
            // These strings let loadRemotePreview() build a preview without downloading; for
            // example, 12 exported contacts are stored as contactCount "12".
            appProperties = mapOf(
                "version" to payload.version.toString(),
                "exportedAt" to payload.exportedAt.toString(),
                "contactCount" to payload.contacts.size.toString(),
            )
        }
        val content = ByteArrayContent(BACKUP_MIME, bytes)

        if (existing == null) {
            drive.files().create(metadata, content).setFields("id, appProperties").execute()
        } else {
            // Overwrites the content and metadata of the found file under its existing id, sending
            // a new File that has no parents, so repeated backups reuse one file once it exists.
            drive.files().update(existing.id, File().setName(BACKUP_FILE_NAME).setAppProperties(metadata.appProperties).setDescription(metadata.description), content).execute()
        }

        val preview = BackupPreview(payload.exportedAt, payload.version, payload.contacts.size)
        settings.setBackupResult(payload.exportedAt, BackupStatus.UP_TO_DATE, payload.contacts.size, null)
        preview
    }

    override suspend fun restore(mode: BackupRestoreMode): BackupPreview = withContext(Dispatchers.IO) {
        val signedInAccount = auth.currentAccount()
            ?: throw IllegalStateException("Sign in with Google to restore")
        val drive = driveService()
        // Restore stops here when no backup exists, before any local contact is touched.
        val file = findBackupFile(drive) ?: throw IllegalStateException("No backup found on Google Drive")
        val stream = ByteArrayOutputStream()
        drive.files().get(file.id).executeMediaAndDownloadTo(stream)
        val decrypted = BackupCrypto.decrypt(stream.toByteArray(), signedInAccount.id, null)
        val payload = gson.fromJson(String(decrypted, Charsets.UTF_8), BackupPayload::class.java)

        // Dates are parsed before any write, so a malformed date throws and aborts the restore
        // without changing local contacts.
        val imported = payload.contacts.map { it.toDomain() }
        // The returned count is the number of contacts in the file, whichever branch ran.
        when (mode) {
            BackupRestoreMode.REPLACE -> contacts.replaceAll(imported)
            BackupRestoreMode.MERGE -> contacts.merge(imported)
            else -> Unit
        }
        BackupPreview(payload.exportedAt, payload.version, imported.size)
    }

    override suspend fun loadRemotePreview(): BackupPreview? = withContext(Dispatchers.IO) {
        // Errors from Drive, decryption or parsing become null through getOrNull(), so callers see
        // no preview instead of an exception.
        runCatching {
            val signedInAccount = auth.currentAccount() ?: return@withContext null
            val drive = driveService()
            val file = findBackupFile(drive) ?: return@withContext null
            // Prefer the metadata stored with the file; download the backup only when the count is missing.
            val cachedCount = file.appProperties?.get("contactCount")?.toIntOrNull()
            // The export time falls back from the stored property to the file's modifiedTime and
            // then to 0; a property of "5000" gives 5000 even when modifiedTime is set.
            val cachedExportedAt = file.appProperties?.get("exportedAt")?.toLongOrNull() ?: file.modifiedTime?.value ?: 0L
            val cachedVersion = file.appProperties?.get("version")?.toIntOrNull() ?: BACKUP_VERSION
            if (cachedCount != null) return@withContext BackupPreview(cachedExportedAt, cachedVersion, cachedCount)

            // Reached only when contactCount is absent or not numeric, and it costs a full
            // download and decrypt.
            val stream = ByteArrayOutputStream()
            drive.files().get(file.id).executeMediaAndDownloadTo(stream)
            val decrypted = BackupCrypto.decrypt(stream.toByteArray(), signedInAccount.id, null)
            val payload = gson.fromJson(String(decrypted, Charsets.UTF_8), BackupPayload::class.java)
            BackupPreview(payload.exportedAt, payload.version, payload.contacts.size)
        }.getOrNull()
    }

    private suspend fun buildPayload(): BackupPayload {
        val activeContacts = contacts.getActive()
        val allTemplates = templates.getAll()
        return BackupPayload(
            version = BACKUP_VERSION,
            exportedAt = System.currentTimeMillis(),
            contacts = activeContacts.map {
                ContactSnapshot(
                    name = it.name,
                    mobileNumber = it.mobileNumber,
                    countryCode = it.countryCode,
                    birthDate = it.birthDate?.toString(),
                    anniversaryDate = it.anniversaryDate?.toString(),
                    relation = it.relation,
                    customMessage = it.customMessage,
                    anniversaryMessage = it.anniversaryMessage,
                    usesWhatsApp = it.usesWhatsApp,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    isActive = it.isActive,
                )
            },
            templates = allTemplates.map {
                TemplateSnapshot(it.title, it.body, it.isPreset, it.isSelected, it.occasionType.name)
            },
            history = emptyList(),
        )
    }

    private fun driveService(): Drive {
        val account = auth.lastGoogleAccount() ?: throw IllegalStateException("Google account not signed in")
        // The credential asks only for the DRIVE_APPDATA scope, which limits this client to the
        // app-data folder.
        val credential = GoogleAccountCredential.usingOAuth2(context, listOf(DriveScopes.DRIVE_APPDATA)).apply {
            selectedAccount = account.account
        }
        // The root URL comes from the birthdaymanager.drive.rootUrl system property, and the
        // standard Drive endpoint is used when it is unset.
        return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setApplicationName("Birthday Manager")
            .setRootUrl(System.getProperty("birthdaymanager.drive.rootUrl", Drive.DEFAULT_ROOT_URL))
            .build()
    }

    /**
     * Searches only the app-data space for a file with the exact backup name that is not trashed;
     * if several match, the first one returned is used, and null means none exist.
     */
    private fun findBackupFile(drive: Drive): File? =
        drive.files().list()
            .setSpaces("appDataFolder")
            .setQ("name = '$BACKUP_FILE_NAME' and trashed = false")
            .setFields("files(id, name, modifiedTime, appProperties, description)")
            .execute()
            .files
            .firstOrNull()

    // Restored contacts keep the default id so the repository assigns a new one.
    private fun ContactSnapshot.toDomain(): Contact =
        Contact(
            name = name,
            mobileNumber = mobileNumber,
            countryCode = countryCode,
            birthDate = birthDate?.takeIf { it.isNotBlank() }?.let(LocalDate::parse),
            anniversaryDate = anniversaryDate?.takeIf { it.isNotBlank() }?.let(LocalDate::parse),
            relation = relation,
            customMessage = customMessage,
            anniversaryMessage = anniversaryMessage,
            usesWhatsApp = usesWhatsApp,
            createdAt = createdAt,
            updatedAt = updatedAt,
            isActive = isActive,
        )
}
