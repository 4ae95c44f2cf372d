/*
 * Builds the TemplateSeeder binding: get takes a MessageTemplateDao from its provider, and seeder
 * passes it to DatabaseModule.INSTANCE.seeder, so the seeder sits one step after the
 * database-backed dao in the graph.
 */
package com.example.birthdaymanager.di;

import com.example.birthdaymanager.data.local.TemplateSeeder;
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_SeederFactory implements Factory<TemplateSeeder> {
  private final Provider<MessageTemplateDao> daoProvider;

  public DatabaseModule_SeederFactory(Provider<MessageTemplateDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public TemplateSeeder get() {
    return seeder(daoProvider.get());
  }

  public static DatabaseModule_SeederFactory create(Provider<MessageTemplateDao> daoProvider) {
    return new DatabaseModule_SeederFactory(daoProvider);
  }

  public static TemplateSeeder seeder(MessageTemplateDao dao) {
    // A null seeder from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.seeder(dao));
  }
}
