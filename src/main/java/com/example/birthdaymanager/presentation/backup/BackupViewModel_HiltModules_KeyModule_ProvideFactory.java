/*
 * Wraps BackupViewModel_HiltModules.KeyModule.provide() as a Factory<String> so Dagger can request
 * the key. The factory holds no state, so create hands out one shared instance from
 * InstanceHolder.
 */
package com.example.birthdaymanager.presentation.backup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method ever returns null, so Dagger never receives a null key.
    return Preconditions.checkNotNullFromProvides(BackupViewModel_HiltModules.KeyModule.provide());
  }

  // Class initialization builds INSTANCE lazily and thread-safely on first use.
  private static final class InstanceHolder {
    private static final BackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
