/*
 * Supplies ExcelImporter instances from a Context provider: get fetches the Context when called
 * and passes it to newInstance, the only place the importer's constructor runs, so each get yields
 * a new importer.
 */
package com.example.birthdaymanager.integration.excel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExcelImporter_Factory implements Factory<ExcelImporter> {
  private final Provider<Context> contextProvider;

  public ExcelImporter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExcelImporter get() {
    return newInstance(contextProvider.get());
  }

  public static ExcelImporter_Factory create(Provider<Context> contextProvider) {
    return new ExcelImporter_Factory(contextProvider);
  }

  public static ExcelImporter newInstance(Context context) {
    return new ExcelImporter(context);
  }
}
