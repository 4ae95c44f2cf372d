/*
 * Declares the Dagger assisted factory through which Hilt's WorkManager integration creates
 * BackupWorker instances.
 */
package com.example.birthdaymanager.integration.backup;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackupWorker_AssistedFactory extends WorkerAssistedFactory<BackupWorker> {
}
