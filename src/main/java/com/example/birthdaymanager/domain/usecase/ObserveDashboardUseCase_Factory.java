/*
 * Builds ObserveDashboardUseCase from three repository interfaces: contacts, message history and
 * settings. create keeps the three providers; get resolves them in that order, and newInstance
 * passes them to the constructor in the same order.
 */
package com.example.birthdaymanager.domain.usecase;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObserveDashboardUseCase_Factory implements Factory<ObserveDashboardUseCase> {
  /**
   * The fields hold providers rather than repositories, so each lookup is put off until get runs.
   */
  private final Provider<ContactRepository> contactsProvider;

  private final Provider<MessageHistoryRepository> historyProvider;

  private final Provider<SettingsRepository> settingsProvider;

  public ObserveDashboardUseCase_Factory(Provider<ContactRepository> contactsProvider,
      Provider<MessageHistoryRepository> historyProvider,
      Provider<SettingsRepository> settingsProvider) {
    this.contactsProvider = contactsProvider;
    this.historyProvider = historyProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ObserveDashboardUseCase get() {
    // A fresh use case is built on every call; the repositories it receives are only as shared as
    // their providers make them.
    return newInstance(contactsProvider.get(), historyProvider.get(), settingsProvider.get());
  }

  public static ObserveDashboardUseCase_Factory create(
      Provider<ContactRepository> contactsProvider,
      Provider<MessageHistoryRepository> historyProvider,
      Provider<SettingsRepository> settingsProvider) {
    return new ObserveDashboardUseCase_Factory(contactsProvider, historyProvider, settingsProvider);
  }

  /**
   * Parameter order must match the constructor: contacts, history, settings.
   */
  public static ObserveDashboardUseCase newInstance(ContactRepository contacts,
      MessageHistoryRepository history, SettingsRepository settings) {
    return new ObserveDashboardUseCase(contacts, history, settings);
  }
}
