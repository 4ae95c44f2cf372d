/*
 * Creates MessageHistoryRepositoryImpl for Dagger: create wraps a MessageHistoryDao provider in a
 * factory, and each get resolves that provider and passes the dao to newInstance.
 */
package com.example.birthdaymanager.data.repository;

import com.example.birthdaymanager.data.local.dao.MessageHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageHistoryRepositoryImpl_Factory implements Factory<MessageHistoryRepositoryImpl> {
  private final Provider<MessageHistoryDao> daoProvider;

  public MessageHistoryRepositoryImpl_Factory(Provider<MessageHistoryDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public MessageHistoryRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static MessageHistoryRepositoryImpl_Factory create(
      Provider<MessageHistoryDao> daoProvider) {
    return new MessageHistoryRepositoryImpl_Factory(daoProvider);
  }

  /**
   * Static, so a caller that already holds a dao can build the repository without going through a
   * provider.
   */
  public static MessageHistoryRepositoryImpl newInstance(MessageHistoryDao dao) {
    return new MessageHistoryRepositoryImpl(dao);
  }
}
