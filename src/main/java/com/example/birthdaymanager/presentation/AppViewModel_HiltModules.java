/*
 * Registers AppViewModel with Hilt's view-model lookup under its fully qualified class name.
 * KeyModule adds that name to the key set, and BindsModule maps the same name to the view model,
 * so the two strings must stay identical.
 */
package com.example.birthdaymanager.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.example.birthdaymanager.presentation.AppViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.AppViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(AppViewModel viewModel);
  }
}
