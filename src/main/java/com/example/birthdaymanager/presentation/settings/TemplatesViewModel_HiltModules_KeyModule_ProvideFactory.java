/*
 * Makes TemplatesViewModel's key string available as a Factory<String> with no state and a single
 * shared instance.
 */
package com.example.birthdaymanager.presentation.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemplatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance comes from InstanceHolder and is initialized once, on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module method triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TemplatesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TemplatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
