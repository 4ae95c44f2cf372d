/*
 * Creates PeopleViewModel for Dagger. get() resolves a ContactRepository, a SettingsRepository and
 * an ExcelExporter from their providers and passes them to the constructor in that order, while
 * create() and newInstance() let callers build the factory or the view model directly.
 */
package com.example.birthdaymanager.presentation.people;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.integration.excel.ExcelExporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleViewModel_Factory implements Factory<PeopleViewModel> {
  private final Provider<ContactRepository> contactsProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<ExcelExporter> exporterProvider;

  public PeopleViewModel_Factory(Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider, Provider<ExcelExporter> exporterProvider) {
    this.contactsProvider = contactsProvider;
    this.settingsProvider = settingsProvider;
    this.exporterProvider = exporterProvider;
  }

  @Override
  public PeopleViewModel get() {
    // Each get() makes one provider call per dependency, so repeated calls yield distinct view
    // models.
    return newInstance(contactsProvider.get(), settingsProvider.get(), exporterProvider.get());
  }

  public static PeopleViewModel_Factory create(Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider, Provider<ExcelExporter> exporterProvider) {
    return new PeopleViewModel_Factory(contactsProvider, settingsProvider, exporterProvider);
  }

  /**
   * The argument order mirrors the PeopleViewModel constructor, and no providers are involved
   * here.
   */
  public static PeopleViewModel newInstance(ContactRepository contacts, SettingsRepository settings,
      ExcelExporter exporter) {
    return new PeopleViewModel(contacts, settings, exporter);
  }
}
