/*
 * Creates LoginViewModel for Dagger from three providers: the Google auth manager, the backup
 * repository and the contact repository. get() takes one instance from each provider on every call
 * and hands them to the constructor, so each call yields a new view model. newInstance skips the
 * providers for callers that already hold the dependencies.
 */
package com.example.birthdaymanager.presentation.auth;

import com.example.birthdaymanager.domain.repository.BackupRepository;
import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.integration.google.GoogleAuthManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GoogleAuthManager> authProvider;

  private final Provider<BackupRepository> backupRepositoryProvider;

  private final Provider<ContactRepository> contactsProvider;

  public LoginViewModel_Factory(Provider<GoogleAuthManager> authProvider,
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<ContactRepository> contactsProvider) {
    this.authProvider = authProvider;
    this.backupRepositoryProvider = backupRepositoryProvider;
    this.contactsProvider = contactsProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authProvider.get(), backupRepositoryProvider.get(), contactsProvider.get());
  }

  // Static entry point for wiring the factory. It only wraps the providers and resolves none of
  // them.
  public static LoginViewModel_Factory create(Provider<GoogleAuthManager> authProvider,
      Provider<BackupRepository> backupRepositoryProvider,
      Provider<ContactRepository> contactsProvider) {
    return new LoginViewModel_Factory(authProvider, backupRepositoryProvider, contactsProvider);
  }

  public static LoginViewModel newInstance(GoogleAuthManager auth,
      BackupRepository backupRepository, ContactRepository contacts) {
    return new LoginViewModel(auth, backupRepository, contacts);
  }
}
