/*
 * Creates BackupWorker objects that need both runtime and injected values: the Context and
 * WorkerParameters come from the caller of get, while BackupRepository and SettingsRepository come
 * from stored providers. It does not implement Factory, because its get takes arguments.
 */
package com.example.birthdaymanager.integration.backup;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.example.birthdaymanager.domain.repository.BackupRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;

import javax.inject.Provider;

public final class BackupWorker_Factory {
  private final Provider<BackupRepository> backupRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public BackupWorker_Factory(Provider<BackupRepository> backupRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Context and params pass through unchanged; only the two repositories are resolved here, once
   * for each worker created.
   */
  public BackupWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, backupRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static BackupWorker_Factory create(Provider<BackupRepository> backupRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new BackupWorker_Factory(backupRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Argument order follows the BackupWorker constructor: context, params, backup repository,
   * settings repository.
   */
  public static BackupWorker newInstance(Context context, WorkerParameters params,
      BackupRepository backupRepository, SettingsRepository settingsRepository) {
    return new BackupWorker(context, params, backupRepository, settingsRepository);
  }
}
