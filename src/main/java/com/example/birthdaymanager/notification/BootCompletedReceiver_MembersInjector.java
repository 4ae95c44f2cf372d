/*
 * Fills the two scheduler fields of an existing BootCompletedReceiver: the
 * BirthdayNotificationScheduler and the AutoSmsScheduler. injectMembers reads each provider once
 * and assigns the results directly to the receiver's fields, which therefore must be accessible
 * from this package. The static helpers set a single field without using the providers.
 */
package com.example.birthdaymanager.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootCompletedReceiver_MembersInjector implements MembersInjector<BootCompletedReceiver> {
  private final Provider<BirthdayNotificationScheduler> schedulerProvider;

  private final Provider<AutoSmsScheduler> autoSmsSchedulerProvider;

  public BootCompletedReceiver_MembersInjector(
      Provider<BirthdayNotificationScheduler> schedulerProvider,
      Provider<AutoSmsScheduler> autoSmsSchedulerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.autoSmsSchedulerProvider = autoSmsSchedulerProvider;
  }

  public static MembersInjector<BootCompletedReceiver> create(
      Provider<BirthdayNotificationScheduler> schedulerProvider,
      Provider<AutoSmsScheduler> autoSmsSchedulerProvider) {
    return new BootCompletedReceiver_MembersInjector(schedulerProvider, autoSmsSchedulerProvider);
  }

  @Override
  public void injectMembers(BootCompletedReceiver instance) {
    // The notification scheduler is assigned before the AutoSmsScheduler; a throwing provider
    // leaves the later field unset.
    injectScheduler(instance, schedulerProvider.get());
    injectAutoSmsScheduler(instance, autoSmsSchedulerProvider.get());
  }

  public static void injectScheduler(BootCompletedReceiver instance,
      BirthdayNotificationScheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectAutoSmsScheduler(BootCompletedReceiver instance,
      AutoSmsScheduler autoSmsScheduler) {
    instance.autoSmsScheduler = autoSmsScheduler;
  }
}
