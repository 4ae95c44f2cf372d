/*
 * Supplies the ExcelImportViewModel key string to Dagger and fails fast if KeyModule.provide()
 * returns null. The factory holds no state, so one instance is shared.
 */
package com.example.birthdaymanager.presentation.excel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExcelImportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExcelImportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExcelImportViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialisation builds the single instance lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ExcelImportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExcelImportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
