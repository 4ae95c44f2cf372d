/*
 * Builds BackupDebouncer from an Android Context; get resolves the context provider and
 * newInstance passes it to the constructor.
 */
package com.example.birthdaymanager.integration.backup;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackupDebouncer_Factory implements Factory<BackupDebouncer> {
  /**
   * ContactRepositoryImpl_Factory and TemplateRepositoryImpl_Factory both take a BackupDebouncer
   * provider, which this factory can serve.
   */
  private final Provider<Context> contextProvider;

  public BackupDebouncer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupDebouncer get() {
    return newInstance(contextProvider.get());
  }

  public static BackupDebouncer_Factory create(Provider<Context> contextProvider) {
    return new BackupDebouncer_Factory(contextProvider);
  }

  public static BackupDebouncer newInstance(Context context) {
    return new BackupDebouncer(context);
  }
}
