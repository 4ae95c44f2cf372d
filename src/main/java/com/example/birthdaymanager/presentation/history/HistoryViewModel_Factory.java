/*
 * Builds HistoryViewModel instances for Dagger from a single message history repository provider.
 * That provider is resolved on each get() call, not when the factory is built. create() wraps a
 * provider, and newInstance() calls the constructor directly.
 */
package com.example.birthdaymanager.presentation.history;

import com.example.birthdaymanager.domain.repository.MessageHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<MessageHistoryRepository> historyProvider;

  public HistoryViewModel_Factory(Provider<MessageHistoryRepository> historyProvider) {
    this.historyProvider = historyProvider;
  }

  @Override
  public HistoryViewModel get() {
    // There is one provider lookup for each ViewModel built.
    return newInstance(historyProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<MessageHistoryRepository> historyProvider) {
    return new HistoryViewModel_Factory(historyProvider);
  }

  public static HistoryViewModel newInstance(MessageHistoryRepository history) {
    return new HistoryViewModel(history);
  }
}
