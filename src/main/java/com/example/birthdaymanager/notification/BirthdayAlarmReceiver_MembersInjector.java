/*
 * Populates the injectable fields of an existing BirthdayAlarmReceiver: the database, the settings
 * repository and the notification scheduler. injectMembers asks each provider once and writes the
 * value straight into the matching receiver field through a static helper, so the fields must be
 * visible from this package. The static helpers can also be called alone to set one field without
 * touching the providers.
 */
package com.example.birthdaymanager.notification;

import com.example.birthdaymanager.data.local.BirthdayDatabase;
import com.example.birthdaymanager.data.local.datastore.SettingsRepositoryImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BirthdayAlarmReceiver_MembersInjector implements MembersInjector<BirthdayAlarmReceiver> {
  private final Provider<BirthdayDatabase> databaseProvider;

  /**
   * Typed to SettingsRepositoryImpl, whereas BirthdayNotificationScheduler_Factory receives the
   * SettingsRepository type.
   */
  private final Provider<SettingsRepositoryImpl> settingsRepositoryProvider;

  private final Provider<BirthdayNotificationScheduler> schedulerProvider;

  public BirthdayAlarmReceiver_MembersInjector(Provider<BirthdayDatabase> databaseProvider,
      Provider<SettingsRepositoryImpl> settingsRepositoryProvider,
      Provider<BirthdayNotificationScheduler> schedulerProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<BirthdayAlarmReceiver> create(
      Provider<BirthdayDatabase> databaseProvider,
      Provider<SettingsRepositoryImpl> settingsRepositoryProvider,
      Provider<BirthdayNotificationScheduler> schedulerProvider) {
    return new BirthdayAlarmReceiver_MembersInjector(databaseProvider, settingsRepositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(BirthdayAlarmReceiver instance) {
    // Fields are set in the order database, settings, scheduler; if a provider throws, the fields
    // after it stay unset.
    injectDatabase(instance, databaseProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectDatabase(BirthdayAlarmReceiver instance, BirthdayDatabase database) {
    instance.database = database;
  }

  public static void injectSettingsRepository(BirthdayAlarmReceiver instance,
      SettingsRepositoryImpl settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectScheduler(BirthdayAlarmReceiver instance,
      BirthdayNotificationScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
