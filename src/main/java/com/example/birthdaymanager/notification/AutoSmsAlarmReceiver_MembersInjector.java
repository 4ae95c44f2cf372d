/*
 * Fills the injectable fields of an existing AutoSmsAlarmReceiver instead of constructing one.
 * injectMembers reads the settings and scheduler providers and writes the results straight into
 * the receiver's fields through the two static helpers, so those fields must be reachable from
 * this package. The settings field is typed to SettingsRepositoryImpl, not the SettingsRepository
 * type the schedulers take.
 */
package com.example.birthdaymanager.notification;

import com.example.birthdaymanager.data.local.datastore.SettingsRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoSmsAlarmReceiver_MembersInjector implements MembersInjector<AutoSmsAlarmReceiver> {
  private final Provider<SettingsRepositoryImpl> settingsRepositoryProvider;

  private final Provider<AutoSmsScheduler> schedulerProvider;

  public AutoSmsAlarmReceiver_MembersInjector(
      Provider<SettingsRepositoryImpl> settingsRepositoryProvider,
      Provider<AutoSmsScheduler> schedulerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<AutoSmsAlarmReceiver> create(
      Provider<SettingsRepositoryImpl> settingsRepositoryProvider,
      Provider<AutoSmsScheduler> schedulerProvider) {
    return new AutoSmsAlarmReceiver_MembersInjector(settingsRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(AutoSmsAlarmReceiver instance) {
    // Settings are written before the scheduler; a null instance fails at the first assignment
    // with NullPointerException.
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectSettingsRepository(AutoSmsAlarmReceiver instance,
      SettingsRepositoryImpl settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectScheduler(AutoSmsAlarmReceiver instance, AutoSmsScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
