/*
 * Supplies the TodayViewModel key string to Dagger and fails fast if KeyModule.provide() returns
 * null. The factory holds no state, so one instance is shared.
 */
package com.example.birthdaymanager.presentation.message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TodayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TodayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TodayViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialisation builds the single instance lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final TodayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
