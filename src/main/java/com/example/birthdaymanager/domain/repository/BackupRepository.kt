package com.example.birthdaymanager.domain.repository

import com.example.birthdaymanager.domain.model.BackupPreview
import com.example.birthdaymanager.domain.model.BackupRestoreMode

/** Remote backup and restore of the app's data. */
interface BackupRepository {
    /**
     * Never returns null, unlike loadRemotePreview and restore.
     */
    suspend fun backupNow(): BackupPreview

    /** Returns null when no remote backup exists. */
    suspend fun loadRemotePreview(): BackupPreview?

    suspend fun restore(mode: BackupRestoreMode): BackupPreview?
}
