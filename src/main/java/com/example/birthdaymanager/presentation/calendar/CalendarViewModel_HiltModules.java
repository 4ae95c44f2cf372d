/*
 * Registers CalendarViewModel with Hilt's view-model lookup, keyed by its fully qualified class
 * name. KeyModule adds that name to the key set, and BindsModule puts the view model into the
 * ViewModel map under the same name.
 */
package com.example.birthdaymanager.presentation.calendar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CalendarViewModel_HiltModules {
  private CalendarViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Keep identical to the BindsModule @StringKey. A mismatch separates the key-set entry from
      // the map entry.
      return "com.example.birthdaymanager.presentation.calendar.CalendarViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.calendar.CalendarViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CalendarViewModel viewModel);
  }
}
