/*
 * Produces CalendarViewModel for Dagger from a contact repository and a settings repository drawn
 * from two providers. get() requests both on every call and returns a new view model. newInstance
 * performs the same construction for callers that hold the repositories directly.
 */
package com.example.birthdaymanager.presentation.calendar;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<ContactRepository> contactsProvider;

  private final Provider<SettingsRepository> settingsProvider;

  // Holds the providers without calling them, so building the factory resolves neither repository.
  public CalendarViewModel_Factory(Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider) {
    this.contactsProvider = contactsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Contacts first, then settings, matching the constructor.
    return newInstance(contactsProvider.get(), settingsProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider) {
    return new CalendarViewModel_Factory(contactsProvider, settingsProvider);
  }

  public static CalendarViewModel newInstance(ContactRepository contacts,
      SettingsRepository settings) {
    return new CalendarViewModel(contacts, settings);
  }
}
