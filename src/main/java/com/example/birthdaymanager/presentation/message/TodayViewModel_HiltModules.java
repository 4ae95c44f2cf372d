/*
 * Registers TodayViewModel with Hilt's ViewModel support. BindsModule puts the injected instance
 * into the ViewModel map under a class-name key, and KeyModule adds the same key to the key set.
 */
package com.example.birthdaymanager.presentation.message;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TodayViewModel_HiltModules {
  private TodayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.message.TodayViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TodayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // This string must equal the StringKey in BindsModule. Renaming or moving the class means
      // changing both strings.
      return "com.example.birthdaymanager.presentation.message.TodayViewModel";
    }
  }
}
