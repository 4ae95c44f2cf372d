/*
 * Registers BackupWorker_AssistedFactory in a multibound map keyed by BackupWorker's fully
 * qualified class name, so a lookup by that name string finds the assisted factory.
 */
package com.example.birthdaymanager.integration.backup;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.example.birthdaymanager.integration.backup.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorker_AssistedFactory factory);
}
