/*
 * Provides ReminderViewModel's key string to Dagger through one shared, stateless factory.
 */
package com.example.birthdaymanager.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReminderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReminderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazy holder idiom: INSTANCE is built when InstanceHolder is first touched, and the JVM runs
    // that initialization once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ReminderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReminderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReminderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
