/*
 * Collapses bursts of backup requests into one background run: each schedule() call enqueues a
 * BackupWorker request under the worker's unique name, and the REPLACE policy cancels any
 * unfinished request so only the latest one runs.
 */
package com.example.birthdaymanager.integration.backup

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Schedules a one-time unique WorkManager backup task with a small initial
 * delay; a newer request replaces the pending one.
 */
@Singleton
class BackupDebouncer @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun schedule() {
        // The 8-second delay restarts on every call, so calls at 0 s, 3 s and 5 s lead to one run
        // no earlier than 13 s, and that run also waits for a connected network.
        val request = OneTimeWorkRequest.Builder(BackupWorker::class.java)
            .setInitialDelay(8, TimeUnit.SECONDS)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            BackupWorker.UNIQUE_NAME,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }
}
