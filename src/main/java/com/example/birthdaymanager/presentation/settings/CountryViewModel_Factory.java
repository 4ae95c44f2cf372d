/*
 * Builds CountryViewModel from a single SettingsRepository obtained through a provider at get()
 * time. create() wraps a provider in a new factory, and newInstance() builds the view model from
 * an instance already in hand.
 */
package com.example.birthdaymanager.presentation.settings;

import com.example.birthdaymanager.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryViewModel_Factory implements Factory<CountryViewModel> {
  private final Provider<SettingsRepository> settingsProvider;

  public CountryViewModel_Factory(Provider<SettingsRepository> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CountryViewModel get() {
    // Each call returns a fresh view model.
    return newInstance(settingsProvider.get());
  }

  public static CountryViewModel_Factory create(Provider<SettingsRepository> settingsProvider) {
    return new CountryViewModel_Factory(settingsProvider);
  }

  public static CountryViewModel newInstance(SettingsRepository settings) {
    return new CountryViewModel(settings);
  }
}
