/*
 * Provides MessageTemplateDao from BirthdayDatabase; TemplateRepositoryImpl_Factory and
 * DatabaseModule_SeederFactory both take a provider of this dao type, so this binding can serve
 * the template repository and its seeder.
 */
package com.example.birthdaymanager.di;

import com.example.birthdaymanager.data.local.BirthdayDatabase;
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_TemplateDaoFactory implements Factory<MessageTemplateDao> {
  private final Provider<BirthdayDatabase> dbProvider;

  public DatabaseModule_TemplateDaoFactory(Provider<BirthdayDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public MessageTemplateDao get() {
    return templateDao(dbProvider.get());
  }

  public static DatabaseModule_TemplateDaoFactory create(Provider<BirthdayDatabase> dbProvider) {
    return new DatabaseModule_TemplateDaoFactory(dbProvider);
  }

  public static MessageTemplateDao templateDao(BirthdayDatabase db) {
    // A null from the module becomes a NullPointerException rather than a null dao.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.templateDao(db));
  }
}
