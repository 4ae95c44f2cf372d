/*
 * Supplies the key string from KeyModule.provide to Dagger, and fails through
 * checkNotNullFromProvides if that method returns null.
 */
package com.example.birthdaymanager.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppUpdateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates the one stateless instance only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppUpdateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
