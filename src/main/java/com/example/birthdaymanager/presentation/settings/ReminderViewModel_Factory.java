/*
 * Creates ReminderViewModel from a SettingsRepository and a BirthdayNotificationScheduler. get()
 * resolves both through providers on each call, while newInstance() takes them directly.
 */
package com.example.birthdaymanager.presentation.settings;

import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.notification.BirthdayNotificationScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderViewModel_Factory implements Factory<ReminderViewModel> {
  private final Provider<SettingsRepository> settingsProvider;

  /**
   * The provider fields defer lookup until get(), so building the factory resolves nothing.
   */
  private final Provider<BirthdayNotificationScheduler> schedulerProvider;

  public ReminderViewModel_Factory(Provider<SettingsRepository> settingsProvider,
      Provider<BirthdayNotificationScheduler> schedulerProvider) {
    this.settingsProvider = settingsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReminderViewModel get() {
    // Settings is resolved first, then the scheduler, matching the constructor's parameter order;
    // each call yields a new view model.
    return newInstance(settingsProvider.get(), schedulerProvider.get());
  }

  public static ReminderViewModel_Factory create(Provider<SettingsRepository> settingsProvider,
      Provider<BirthdayNotificationScheduler> schedulerProvider) {
    // Only wraps the providers; no dependency is resolved here.
    return new ReminderViewModel_Factory(settingsProvider, schedulerProvider);
  }

  public static ReminderViewModel newInstance(SettingsRepository settings,
      BirthdayNotificationScheduler scheduler) {
    return new ReminderViewModel(settings, scheduler);
  }
}
