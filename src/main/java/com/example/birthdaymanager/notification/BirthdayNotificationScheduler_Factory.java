/*
 * Builds BirthdayNotificationScheduler instances from a Context provider and a SettingsRepository
 * provider. Both providers are held unread until get, which takes the Context first, then the
 * settings repository, and passes them to newInstance, the sole call site of the scheduler's
 * constructor. Each get therefore yields a new scheduler. The receivers' members injectors obtain
 * their scheduler field through a Provider of this same type.
 */
package com.example.birthdaymanager.notification;

import android.content.Context;

import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BirthdayNotificationScheduler_Factory implements Factory<BirthdayNotificationScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public BirthdayNotificationScheduler_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public BirthdayNotificationScheduler get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static BirthdayNotificationScheduler_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new BirthdayNotificationScheduler_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static BirthdayNotificationScheduler newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new BirthdayNotificationScheduler(context, settingsRepository);
  }
}
