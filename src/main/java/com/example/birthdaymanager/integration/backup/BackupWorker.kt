/*
 * Runs the background backup that BackupDebouncer enqueues: it reads the current settings, stops
 * early when auto backup is off, and otherwise calls BackupRepository.backupNow(); any exception
 * thrown there is recorded as a FAILED backup result and the work is handed back to WorkManager
 * for retry.
 */
package com.example.birthdaymanager.integration.backup

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.birthdaymanager.domain.model.BackupStatus
import com.example.birthdaymanager.domain.repository.BackupRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/** Runs the debounced backup pass. */
@HiltWorker
class BackupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val backupRepository: BackupRepository,
    private val settingsRepository: SettingsRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The settings are read before the attempt so that a failure record can carry over the
        // previous lastBackupContactCount.
        val settings = settingsRepository.current()
        // Returning success rather than retry ends this work, so WorkManager does not schedule it
        // again while auto backup is off.
        if (!settings.autoBackupEnabled) return Result.success()
        return try {
            backupRepository.backupNow()
            Result.success()
        } catch (e: Exception) {
            // Record the failure in the settings status and let WorkManager retry.
            settingsRepository.setBackupResult(
                System.currentTimeMillis(),
                BackupStatus.FAILED,
                settings.lastBackupContactCount,
                e.message
            )
            Result.retry()
        }
    }

    /**
     * BackupDebouncer enqueues under this same name, so the two must agree for REPLACE to find the
     * pending request.
     */
    companion object { const val UNIQUE_NAME = "birthday_auto_backup" }
}
