/*
 * Builds TemplatesViewModel from a TemplateRepository supplied by a provider. get() resolves the
 * repository on every call, and newInstance() skips the provider for callers that already hold a
 * repository.
 */
package com.example.birthdaymanager.presentation.settings;

import com.example.birthdaymanager.domain.repository.TemplateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemplatesViewModel_Factory implements Factory<TemplatesViewModel> {
  private final Provider<TemplateRepository> templatesProvider;

  public TemplatesViewModel_Factory(Provider<TemplateRepository> templatesProvider) {
    this.templatesProvider = templatesProvider;
  }

  @Override
  public TemplatesViewModel get() {
    // Each call constructs a separate view model; whether the repository is shared depends on its
    // binding.
    return newInstance(templatesProvider.get());
  }

  public static TemplatesViewModel_Factory create(
      Provider<TemplateRepository> templatesProvider) {
    return new TemplatesViewModel_Factory(templatesProvider);
  }

  public static TemplatesViewModel newInstance(TemplateRepository templates) {
    return new TemplatesViewModel(templates);
  }
}
