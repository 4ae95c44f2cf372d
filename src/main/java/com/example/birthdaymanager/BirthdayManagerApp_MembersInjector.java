package com.example.birthdaymanager;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the workerFactory field directly, so that field must stay non-private in
 * BirthdayManagerApp.
 */
public final class BirthdayManagerApp_MembersInjector implements MembersInjector<BirthdayManagerApp> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public BirthdayManagerApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<BirthdayManagerApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new BirthdayManagerApp_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(BirthdayManagerApp instance) {
    // Calls get() on every injection. Whether the same factory is returned depends on the
    // provider's scope.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(BirthdayManagerApp instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
