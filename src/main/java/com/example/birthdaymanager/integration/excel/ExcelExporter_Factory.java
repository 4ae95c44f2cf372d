/*
 * Supplies ExcelExporter instances from a Context provider: get fetches the Context when called
 * and passes it to newInstance, the only place the exporter's constructor runs, so each get yields
 * a new exporter.
 */
package com.example.birthdaymanager.integration.excel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExcelExporter_Factory implements Factory<ExcelExporter> {
  private final Provider<Context> contextProvider;

  public ExcelExporter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExcelExporter get() {
    return newInstance(contextProvider.get());
  }

  public static ExcelExporter_Factory create(Provider<Context> contextProvider) {
    return new ExcelExporter_Factory(contextProvider);
  }

  public static ExcelExporter newInstance(Context context) {
    return new ExcelExporter(context);
  }
}
