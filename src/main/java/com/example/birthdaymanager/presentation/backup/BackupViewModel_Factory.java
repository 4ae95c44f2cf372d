/*
 * Supplies BackupViewModel to Dagger by combining the backup, settings and auth repositories taken
 * from three providers. Each get() call asks every provider again and builds a fresh view model.
 * newInstance does the construction for callers that already hold the repositories.
 */
package com.example.birthdaymanager.presentation.backup;

import com.example.birthdaymanager.domain.repository.AuthRepository;
import com.example.birthdaymanager.domain.repository.BackupRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupViewModel_Factory implements Factory<BackupViewModel> {
  private final Provider<BackupRepository> backupProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<AuthRepository> authProvider;

  public BackupViewModel_Factory(Provider<BackupRepository> backupProvider,
      Provider<SettingsRepository> settingsProvider, Provider<AuthRepository> authProvider) {
    this.backupProvider = backupProvider;
    this.settingsProvider = settingsProvider;
    this.authProvider = authProvider;
  }

  @Override
  public BackupViewModel get() {
    // Providers are read in constructor order (backup, settings, auth), and nothing is cached
    // between calls.
    return newInstance(backupProvider.get(), settingsProvider.get(), authProvider.get());
  }

  // Only wraps the providers; resolving them waits until get().
  public static BackupViewModel_Factory create(Provider<BackupRepository> backupProvider,
      Provider<SettingsRepository> settingsProvider, Provider<AuthRepository> authProvider) {
    return new BackupViewModel_Factory(backupProvider, settingsProvider, authProvider);
  }

  public static BackupViewModel newInstance(BackupRepository backup, SettingsRepository settings,
      AuthRepository auth) {
    return new BackupViewModel(backup, settings, auth);
  }
}
