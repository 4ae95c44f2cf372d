/*
 * Creates DuplicateContactUseCase from a ContactRepository provider; get resolves the repository
 * on each call and newInstance passes it to the constructor.
 */
package com.example.birthdaymanager.domain.usecase;

import com.example.birthdaymanager.domain.repository.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DuplicateContactUseCase_Factory implements Factory<DuplicateContactUseCase> {
  /**
   * Typed to the ContactRepository interface, so whichever implementation the graph binds is
   * injected, not ContactRepositoryImpl directly.
   */
  private final Provider<ContactRepository> contactsProvider;

  public DuplicateContactUseCase_Factory(Provider<ContactRepository> contactsProvider) {
    this.contactsProvider = contactsProvider;
  }

  @Override
  public DuplicateContactUseCase get() {
    return newInstance(contactsProvider.get());
  }

  public static DuplicateContactUseCase_Factory create(
      Provider<ContactRepository> contactsProvider) {
    return new DuplicateContactUseCase_Factory(contactsProvider);
  }

  public static DuplicateContactUseCase newInstance(ContactRepository contacts) {
    return new DuplicateContactUseCase(contacts);
  }
}
