/*
 * Builds TodayViewModel instances for Dagger from four providers: the contact and settings
 * repositories, a BirthdayMessageSender and a SecondaryAppMessageSender. The constructor only
 * stores the providers. get() resolves each one and passes the results to newInstance, which calls
 * the ViewModel constructor. create() is the static entry point that wraps a set of providers in a
 * new factory.
 */
package com.example.birthdaymanager.presentation.message;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.integration.secondaryapp.BirthdayMessageSender;
import com.example.birthdaymanager.integration.secondaryapp.SecondaryAppMessageSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayViewModel_Factory implements Factory<TodayViewModel> {
  private final Provider<ContactRepository> contactsProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<BirthdayMessageSender> senderProvider;

  private final Provider<SecondaryAppMessageSender> secondaryProvider;

  public TodayViewModel_Factory(Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BirthdayMessageSender> senderProvider,
      Provider<SecondaryAppMessageSender> secondaryProvider) {
    this.contactsProvider = contactsProvider;
    this.settingsProvider = settingsProvider;
    this.senderProvider = senderProvider;
    this.secondaryProvider = secondaryProvider;
  }

  @Override
  public TodayViewModel get() {
    // The four providers are resolved left to right, once per call. The two sender providers are
    // separate bindings and are looked up independently.
    return newInstance(contactsProvider.get(), settingsProvider.get(), senderProvider.get(), secondaryProvider.get());
  }

  public static TodayViewModel_Factory create(Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BirthdayMessageSender> senderProvider,
      Provider<SecondaryAppMessageSender> secondaryProvider) {
    return new TodayViewModel_Factory(contactsProvider, settingsProvider, senderProvider, secondaryProvider);
  }

  public static TodayViewModel newInstance(ContactRepository contacts, SettingsRepository settings,
      BirthdayMessageSender sender, SecondaryAppMessageSender secondary) {
    // The arguments pass straight through in the ViewModel constructor's parameter order.
    return new TodayViewModel(contacts, settings, sender, secondary);
  }
}
