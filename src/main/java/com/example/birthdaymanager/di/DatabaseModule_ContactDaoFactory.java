/*
 * Exposes the ContactDao obtained from BirthdayDatabase as a Dagger binding: get resolves the
 * database provider and contactDao asks DatabaseModule.INSTANCE for the dao.
 */
package com.example.birthdaymanager.di;

import com.example.birthdaymanager.data.local.BirthdayDatabase;
import com.example.birthdaymanager.data.local.dao.ContactDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ContactDaoFactory implements Factory<ContactDao> {
  private final Provider<BirthdayDatabase> dbProvider;

  public DatabaseModule_ContactDaoFactory(Provider<BirthdayDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ContactDao get() {
    return contactDao(dbProvider.get());
  }

  public static DatabaseModule_ContactDaoFactory create(Provider<BirthdayDatabase> dbProvider) {
    return new DatabaseModule_ContactDaoFactory(dbProvider);
  }

  public static ContactDao contactDao(BirthdayDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null dao fails here instead of later inside a repository.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.contactDao(db));
  }
}
