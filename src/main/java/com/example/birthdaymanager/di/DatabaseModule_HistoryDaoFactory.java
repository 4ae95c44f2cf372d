/*
 * Supplies MessageHistoryDao to Dagger by resolving BirthdayDatabase from its provider in get and
 * asking DatabaseModule.INSTANCE for the history dao through historyDao.
 */
package com.example.birthdaymanager.di;

import com.example.birthdaymanager.data.local.BirthdayDatabase;
import com.example.birthdaymanager.data.local.dao.MessageHistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_HistoryDaoFactory implements Factory<MessageHistoryDao> {
  private final Provider<BirthdayDatabase> dbProvider;

  public DatabaseModule_HistoryDaoFactory(Provider<BirthdayDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageHistoryDao get() {
    return historyDao(dbProvider.get());
  }

  public static DatabaseModule_HistoryDaoFactory create(Provider<BirthdayDatabase> dbProvider) {
    return new DatabaseModule_HistoryDaoFactory(dbProvider);
  }

  public static MessageHistoryDao historyDao(BirthdayDatabase db) {
    // The null check turns a module method that returns null into a NullPointerException at
    // injection time, rather than handing a null dao to MessageHistoryRepositoryImpl_Factory or
    // any other consumer.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.historyDao(db));
  }
}
