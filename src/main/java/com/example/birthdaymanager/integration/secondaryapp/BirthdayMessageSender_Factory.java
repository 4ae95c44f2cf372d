/*
 * Builds BirthdayMessageSender objects from six providers: the secondary-app sender, the contact,
 * message-history, template and settings repositories, and DirectSmsSender. Construction only
 * stores the providers. get pulls one value from each at call time and passes them in declaration
 * order to newInstance, which alone calls the sender's constructor.
 */
package com.example.birthdaymanager.integration.secondaryapp;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.domain.repository.TemplateRepository;
import com.example.birthdaymanager.integration.sms.DirectSmsSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BirthdayMessageSender_Factory implements Factory<BirthdayMessageSender> {
  /**
   * Typed to SecondaryAppMessageSender rather than SecondaryAppMessageSenderImpl, so the object
   * received depends on what this provider is wired to supply.
   */
  private final Provider<SecondaryAppMessageSender> secondaryProvider;

  private final Provider<ContactRepository> contactsProvider;

  private final Provider<MessageHistoryRepository> historyRepositoryProvider;

  private final Provider<TemplateRepository> templateRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * DirectSmsSender comes from its own provider, separate from the secondary-app sender, so every
   * sender instance receives both.
   */
  private final Provider<DirectSmsSender> smsSenderProvider;

  public BirthdayMessageSender_Factory(Provider<SecondaryAppMessageSender> secondaryProvider,
      Provider<ContactRepository> contactsProvider,
      Provider<MessageHistoryRepository> historyRepositoryProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DirectSmsSender> smsSenderProvider) {
    this.secondaryProvider = secondaryProvider;
    this.contactsProvider = contactsProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.templateRepositoryProvider = templateRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.smsSenderProvider = smsSenderProvider;
  }

  @Override
  public BirthdayMessageSender get() {
    // Left-to-right evaluation means secondaryProvider is asked first and smsSenderProvider last;
    // a provider that throws stops construction before any later provider is asked.
    return newInstance(secondaryProvider.get(), contactsProvider.get(), historyRepositoryProvider.get(), templateRepositoryProvider.get(), settingsRepositoryProvider.get(), smsSenderProvider.get());
  }

  public static BirthdayMessageSender_Factory create(
      Provider<SecondaryAppMessageSender> secondaryProvider,
      Provider<ContactRepository> contactsProvider,
      Provider<MessageHistoryRepository> historyRepositoryProvider,
      Provider<TemplateRepository> templateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DirectSmsSender> smsSenderProvider) {
    // Static alternative to the constructor with the same parameter order; nothing is fetched
    // here.
    return new BirthdayMessageSender_Factory(secondaryProvider, contactsProvider, historyRepositoryProvider, templateRepositoryProvider, settingsRepositoryProvider, smsSenderProvider);
  }

  public static BirthdayMessageSender newInstance(SecondaryAppMessageSender secondary,
      ContactRepository contacts, MessageHistoryRepository historyRepository,
      TemplateRepository templateRepository, SettingsRepository settingsRepository,
      DirectSmsSender smsSender) {
    // Single construction point, usable directly when all six values are already at hand.
    return new BirthdayMessageSender(secondary, contacts, historyRepository, templateRepository, settingsRepository, smsSender);
  }
}
