/*
 * Supplies TemplateRepositoryImpl to Dagger from three providers: a MessageTemplateDao, a
 * TemplateSeeder and a BackupDebouncer. create stores the providers, and each get resolves all
 * three in argument order before newInstance passes them to the constructor.
 */
package com.example.birthdaymanager.data.repository;

import com.example.birthdaymanager.data.local.TemplateSeeder;
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao;
import com.example.birthdaymanager.integration.backup.BackupDebouncer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplateRepositoryImpl_Factory implements Factory<TemplateRepositoryImpl> {
  private final Provider<MessageTemplateDao> daoProvider;

  private final Provider<TemplateSeeder> seederProvider;

  private final Provider<BackupDebouncer> backupDebouncerProvider;

  public TemplateRepositoryImpl_Factory(Provider<MessageTemplateDao> daoProvider,
      Provider<TemplateSeeder> seederProvider, Provider<BackupDebouncer> backupDebouncerProvider) {
    this.daoProvider = daoProvider;
    this.seederProvider = seederProvider;
    this.backupDebouncerProvider = backupDebouncerProvider;
  }

  @Override
  public TemplateRepositoryImpl get() {
    // Nothing here caches the result, so every call makes a new repository unless a scoping
    // wrapper sits around this factory; the dao provider is resolved first, then the seeder's,
    // then the debouncer's.
    return newInstance(daoProvider.get(), seederProvider.get(), backupDebouncerProvider.get());
  }

  public static TemplateRepositoryImpl_Factory create(Provider<MessageTemplateDao> daoProvider,
      Provider<TemplateSeeder> seederProvider, Provider<BackupDebouncer> backupDebouncerProvider) {
    return new TemplateRepositoryImpl_Factory(daoProvider, seederProvider, backupDebouncerProvider);
  }

  /**
   * Parameter order must match the constructor's: dao, seeder, debouncer.
   */
  public static TemplateRepositoryImpl newInstance(MessageTemplateDao dao, TemplateSeeder seeder,
      BackupDebouncer backupDebouncer) {
    return new TemplateRepositoryImpl(dao, seeder, backupDebouncer);
  }
}
