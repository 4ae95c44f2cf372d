/*
 * Builds ContactRepositoryImpl for Dagger: get pulls a ContactDao and a BackupDebouncer from their
 * providers and hands both to newInstance, which calls the constructor.
 */
package com.example.birthdaymanager.data.repository;

import com.example.birthdaymanager.data.local.dao.ContactDao;
import com.example.birthdaymanager.integration.backup.BackupDebouncer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactRepositoryImpl_Factory implements Factory<ContactRepositoryImpl> {
  private final Provider<ContactDao> daoProvider;

  private final Provider<BackupDebouncer> backupDebouncerProvider;

  public ContactRepositoryImpl_Factory(Provider<ContactDao> daoProvider,
      Provider<BackupDebouncer> backupDebouncerProvider) {
    this.daoProvider = daoProvider;
    this.backupDebouncerProvider = backupDebouncerProvider;
  }

  @Override
  public ContactRepositoryImpl get() {
    // Both providers are resolved again on every call, so whether the dao and debouncer are shared
    // between repositories depends on how those providers are scoped, not on this factory.
    return newInstance(daoProvider.get(), backupDebouncerProvider.get());
  }

  public static ContactRepositoryImpl_Factory create(Provider<ContactDao> daoProvider,
      Provider<BackupDebouncer> backupDebouncerProvider) {
    return new ContactRepositoryImpl_Factory(daoProvider, backupDebouncerProvider);
  }

  public static ContactRepositoryImpl newInstance(ContactDao dao,
      BackupDebouncer backupDebouncer) {
    return new ContactRepositoryImpl(dao, backupDebouncer);
  }
}
