/*
 * Registers BackupViewModel with Hilt's view-model lookup under its fully qualified class name.
 * KeyModule adds the name to the key set, and BindsModule binds the view model as a ViewModel in
 * the map under that same name.
 */
package com.example.birthdaymanager.presentation.backup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BackupViewModel_HiltModules {
  private BackupViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Has to stay equal to the BindsModule @StringKey so that both registrations refer to one
      // view model.
      return "com.example.birthdaymanager.presentation.backup.BackupViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.backup.BackupViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(BackupViewModel viewModel);
  }
}
