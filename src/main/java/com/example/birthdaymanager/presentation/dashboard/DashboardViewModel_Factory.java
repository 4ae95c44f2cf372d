/*
 * Builds DashboardViewModel instances for Dagger from four providers: the dashboard observation
 * use case, the message history repository, the settings repository and the message sender. The
 * constructor only stores the providers, so no dependency is resolved when the factory is built.
 * get() pulls one value from each provider and passes them to newInstance, which calls the
 * ViewModel constructor. create() is the static way to wrap a set of providers in a new factory.
 */
package com.example.birthdaymanager.presentation.dashboard;

import com.example.birthdaymanager.domain.repository.MessageHistoryRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.domain.usecase.ObserveDashboardUseCase;
import com.example.birthdaymanager.integration.secondaryapp.BirthdayMessageSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<ObserveDashboardUseCase> observeDashboardProvider;

  private final Provider<MessageHistoryRepository> historyProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<BirthdayMessageSender> senderProvider;

  public DashboardViewModel_Factory(Provider<ObserveDashboardUseCase> observeDashboardProvider,
      Provider<MessageHistoryRepository> historyProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BirthdayMessageSender> senderProvider) {
    this.observeDashboardProvider = observeDashboardProvider;
    this.historyProvider = historyProvider;
    this.settingsProvider = settingsProvider;
    this.senderProvider = senderProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Each call resolves all four providers, left to right, before building the ViewModel. Whether
    // two ViewModels share a dependency depends on how that dependency is bound, not on this
    // factory.
    return newInstance(observeDashboardProvider.get(), historyProvider.get(), settingsProvider.get(), senderProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<ObserveDashboardUseCase> observeDashboardProvider,
      Provider<MessageHistoryRepository> historyProvider,
      Provider<SettingsRepository> settingsProvider,
      Provider<BirthdayMessageSender> senderProvider) {
    return new DashboardViewModel_Factory(observeDashboardProvider, historyProvider, settingsProvider, senderProvider);
  }

  public static DashboardViewModel newInstance(ObserveDashboardUseCase observeDashboard,
      MessageHistoryRepository history, SettingsRepository settings,
      BirthdayMessageSender sender) {
    // This call bypasses the providers, so callers that already hold the four dependencies can
    // build the ViewModel directly.
    return new DashboardViewModel(observeDashboard, history, settings, sender);
  }
}
