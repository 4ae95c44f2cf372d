/*
 * Builds ContactEditorViewModel instances for Dagger by pulling a SavedStateHandle, a
 * ContactRepository and a SettingsRepository from three providers and passing them, in that order,
 * to the view model's constructor.
 */
package com.example.birthdaymanager.presentation.people;

import androidx.lifecycle.SavedStateHandle;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactEditorViewModel_Factory implements Factory<ContactEditorViewModel> {
  /**
   * The fields hold providers rather than resolved values, so nothing is fetched until get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContactRepository> contactsProvider;

  private final Provider<SettingsRepository> settingsProvider;

  public ContactEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contactsProvider = contactsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ContactEditorViewModel get() {
    // Each call asks every provider once and returns a new view model. Whether the dependencies
    // themselves are fresh or shared depends on how their bindings are scoped.
    return newInstance(savedStateHandleProvider.get(), contactsProvider.get(), settingsProvider.get());
  }

  public static ContactEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider) {
    return new ContactEditorViewModel_Factory(savedStateHandleProvider, contactsProvider, settingsProvider);
  }

  /**
   * Skips the providers for callers that already hold all three dependencies.
   */
  public static ContactEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      ContactRepository contacts, SettingsRepository settings) {
    return new ContactEditorViewModel(savedStateHandle, contacts, settings);
  }
}
