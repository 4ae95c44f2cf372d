/*
 * Makes LoginViewModel available through Hilt's view-model map, keyed by its fully qualified class
 * name. KeyModule contributes the key to the key set, and BindsModule contributes the binding
 * under the same string.
 */
package com.example.birthdaymanager.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey in BindsModule, or the key set and the map disagree about this
      // view model.
      return "com.example.birthdaymanager.presentation.auth.LoginViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.auth.LoginViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LoginViewModel viewModel);
  }
}
