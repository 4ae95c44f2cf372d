/*
 * Registers TemplatesViewModel with Hilt by binding it into the ViewModel map under its fully
 * qualified class name and adding that same name to the key set.
 */
package com.example.birthdaymanager.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemplatesViewModel_HiltModules {
  /**
   * The constructor is private; the outer class exists only to hold the two nested modules.
   */
  private TemplatesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.settings.TemplatesViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TemplatesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Same string as the StringKey in BindsModule, so both multibindings share one key.
      return "com.example.birthdaymanager.presentation.settings.TemplatesViewModel";
    }
  }
}
