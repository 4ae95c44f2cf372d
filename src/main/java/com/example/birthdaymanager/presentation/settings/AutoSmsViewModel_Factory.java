/*
 * Constructs AutoSmsViewModel from a SettingsRepository and an AutoSmsScheduler, each fetched from
 * its provider when get() is called.
 */
package com.example.birthdaymanager.presentation.settings;

import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.notification.AutoSmsScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoSmsViewModel_Factory implements Factory<AutoSmsViewModel> {
  /**
   * These are held as providers so resolution is deferred to each get() call.
   */
  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<AutoSmsScheduler> schedulerProvider;

  public AutoSmsViewModel_Factory(Provider<SettingsRepository> settingsProvider,
      Provider<AutoSmsScheduler> schedulerProvider) {
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AutoSmsViewModel get() {
    // Settings is resolved before the scheduler, and a new view model is returned on every call.
    return newInstance(settingsProvider.get(), schedulerProvider.get());
  }

  public static AutoSmsViewModel_Factory create(Provider<SettingsRepository> settingsProvider,
      Provider<AutoSmsScheduler> schedulerProvider) {
    return new AutoSmsViewModel_Factory(settingsProvider, schedulerProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies.
   */
  public static AutoSmsViewModel newInstance(SettingsRepository settings,
      AutoSmsScheduler scheduler) {
    return new AutoSmsViewModel(settings, scheduler);
  }
}
