/*
 * Builds ExcelImportViewModel instances for Dagger from five providers: the Excel importer and
 * exporter, the contact and settings repositories, and the backup debouncer. The constructor only
 * stores the providers, so no dependency is resolved until get() runs. create() is the static way
 * to wrap a set of providers in a new factory. newInstance() is the plain constructor call that
 * get() uses, and it also works with dependencies that already exist.
 */
package com.example.birthdaymanager.presentation.excel;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.integration.backup.BackupDebouncer;
import com.example.birthdaymanager.integration.excel.ExcelExporter;
import com.example.birthdaymanager.integration.excel.ExcelImporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExcelImportViewModel_Factory implements Factory<ExcelImportViewModel> {
  private final Provider<ExcelImporter> importerProvider;

  private final Provider<ExcelExporter> exporterProvider;

  private final Provider<ContactRepository> contactsProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<BackupDebouncer> backupDebouncerProvider;

  public ExcelImportViewModel_Factory(Provider<ExcelImporter> importerProvider,
      Provider<ExcelExporter> exporterProvider, Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BackupDebouncer> backupDebouncerProvider) {
    this.importerProvider = importerProvider;
    this.exporterProvider = exporterProvider;
    this.contactsProvider = contactsProvider;
    this.settingsProvider = settingsProvider;
    this.backupDebouncerProvider = backupDebouncerProvider;
  }

  @Override
  public ExcelImportViewModel get() {
    // Each of the five providers is called once per request, in declaration order, and the results
    // go to newInstance. If any provider throws, no ViewModel is built.
    return newInstance(importerProvider.get(), exporterProvider.get(), contactsProvider.get(), settingsProvider.get(), backupDebouncerProvider.get());
  }

  public static ExcelImportViewModel_Factory create(Provider<ExcelImporter> importerProvider,
      Provider<ExcelExporter> exporterProvider, Provider<ContactRepository> contactsProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BackupDebouncer> backupDebouncerProvider) {
    return new ExcelImportViewModel_Factory(importerProvider, exporterProvider, contactsProvider, settingsProvider, backupDebouncerProvider);
  }

  public static ExcelImportViewModel newInstance(ExcelImporter importer, ExcelExporter exporter,
      ContactRepository contacts, SettingsRepository settings, BackupDebouncer backupDebouncer) {
    // The providers are skipped here, so callers that already hold all five dependencies can build
    // the ViewModel directly.
    return new ExcelImportViewModel(importer, exporter, contacts, settings, backupDebouncer);
  }
}
