/*
 * Builds AppViewModel instances for Dagger by taking one dependency from each of four providers
 * and passing them to the constructor. The providers are fixed at construction. get() asks each
 * provider afresh on every call, so whether the repositories and schedulers are shared depends on
 * how those providers are scoped. newInstance does the construction directly when the caller
 * already holds all four dependencies.
 */
package com.example.birthdaymanager.presentation;

import com.example.birthdaymanager.domain.repository.AuthRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.notification.AutoSmsScheduler;
import com.example.birthdaymanager.notification.BirthdayNotificationScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<BirthdayNotificationScheduler> schedulerProvider;

  private final Provider<AutoSmsScheduler> autoSmsSchedulerProvider;

  // Stores the providers only. No dependency is requested until get() runs, so building the
  // factory never forces any part of the graph to resolve.
  public AppViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BirthdayNotificationScheduler> schedulerProvider,
      Provider<AutoSmsScheduler> autoSmsSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.autoSmsSchedulerProvider = autoSmsSchedulerProvider;
  }

  @Override
  public AppViewModel get() {
    // Providers are queried in constructor order (auth, settings, notification scheduler, SMS
    // scheduler), and every call returns a new AppViewModel.
    return newInstance(authRepositoryProvider.get(), settingsRepositoryProvider.get(), schedulerProvider.get(), autoSmsSchedulerProvider.get());
  }

  public static AppViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<BirthdayNotificationScheduler> schedulerProvider,
      Provider<AutoSmsScheduler> autoSmsSchedulerProvider) {
    return new AppViewModel_Factory(authRepositoryProvider, settingsRepositoryProvider, schedulerProvider, autoSmsSchedulerProvider);
  }

  public static AppViewModel newInstance(AuthRepository authRepository,
      SettingsRepository settingsRepository, BirthdayNotificationScheduler scheduler,
      AutoSmsScheduler autoSmsScheduler) {
    return new AppViewModel(authRepository, settingsRepository, scheduler, autoSmsScheduler);
  }
}
