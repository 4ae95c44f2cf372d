/*
 * Registers AppUpdateViewModel with Hilt's view-model lookup through two nested modules.
 * BindsModule puts the class into a ViewModel map under a string key. KeyModule adds the same
 * string to a key set.
 */
package com.example.birthdaymanager.update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Private constructor: only the nested modules are used.
 */
public final class AppUpdateViewModel_HiltModules {
  private AppUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, or the two entries will not
     * line up.
     */
    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.update.AppUpdateViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AppUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.example.birthdaymanager.update.AppUpdateViewModel";
    }
  }
}
