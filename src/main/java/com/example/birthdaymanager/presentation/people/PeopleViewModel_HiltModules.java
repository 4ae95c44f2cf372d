package com.example.birthdaymanager.presentation.people;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PeopleViewModel_HiltModules {
  private PeopleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal this class's fully qualified name and the KeyModule string, or lookup
     * by name finds nothing.
     */
    @Binds
    @IntoMap
    @StringKey("com.example.birthdaymanager.presentation.people.PeopleViewModel")
    public abstract ViewModel binds(PeopleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.example.birthdaymanager.presentation.people.PeopleViewModel";
    }
  }
}
