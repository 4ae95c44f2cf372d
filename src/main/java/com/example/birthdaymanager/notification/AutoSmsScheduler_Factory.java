/*
 * Builds AutoSmsScheduler instances from a Context provider and a SettingsRepository provider.
 * Neither provider is read until get, which fetches the Context first, then the settings
 * repository, and passes both to newInstance, the only place the scheduler's constructor runs. The
 * same scheduler type is also placed into AutoSmsAlarmReceiver and BootCompletedReceiver fields by
 * their members injectors.
 */
package com.example.birthdaymanager.notification;

import android.content.Context;

import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutoSmsScheduler_Factory implements Factory<AutoSmsScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AutoSmsScheduler_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AutoSmsScheduler get() {
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static AutoSmsScheduler_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AutoSmsScheduler_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static AutoSmsScheduler newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new AutoSmsScheduler(context, settingsRepository);
  }
}
