/*
 * Builds DriveBackupRepository instances from seven providers: an Android Context, a
 * GoogleAuthManager, the contact, template, message-history and settings repositories, and a Gson.
 * The constructor and create only store the providers, and nothing is fetched from them until get
 * runs. get pulls one value from each provider and hands them to newInstance, the single place the
 * repository's constructor is called.
 */
package com.example.birthdaymanager.integration.drive;

import android.content.Context;

import com.example.birthdaymanager.domain.repository.ContactRepository;
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository;
import com.example.birthdaymanager.domain.repository.SettingsRepository;
import com.example.birthdaymanager.domain.repository.TemplateRepository;
import com.example.birthdaymanager.integration.google.GoogleAuthManager;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DriveBackupRepository_Factory implements Factory<DriveBackupRepository> {
  /**
   * Held rather than resolved at construction, so every get asks again; whether the same Context
   * comes back each time depends on the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GoogleAuthManager> authProvider;

  private final Provider<ContactRepository> contactsProvider;

  private final Provider<TemplateRepository> templatesProvider;

  private final Provider<MessageHistoryRepository> historyProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<Gson> gsonProvider;

  public DriveBackupRepository_Factory(Provider<Context> contextProvider,
      Provider<GoogleAuthManager> authProvider, Provider<ContactRepository> contactsProvider,
      Provider<TemplateRepository> templatesProvider,
      Provider<MessageHistoryRepository> historyProvider,
      Provider<SettingsRepository> settingsProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.authProvider = authProvider;
    this.contactsProvider = contactsProvider;
    this.templatesProvider = templatesProvider;
    this.historyProvider = historyProvider;
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DriveBackupRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order,
    // context first and gson last, and every call yields a new repository.
    return newInstance(contextProvider.get(), authProvider.get(), contactsProvider.get(), templatesProvider.get(), historyProvider.get(), settingsProvider.get(), gsonProvider.get());
  }

  public static DriveBackupRepository_Factory create(Provider<Context> contextProvider,
      Provider<GoogleAuthManager> authProvider, Provider<ContactRepository> contactsProvider,
      Provider<TemplateRepository> templatesProvider,
      Provider<MessageHistoryRepository> historyProvider,
      Provider<SettingsRepository> settingsProvider, Provider<Gson> gsonProvider) {
    // Equivalent to calling the constructor; it keeps no cache, so two calls give two separate
    // factories.
    return new DriveBackupRepository_Factory(contextProvider, authProvider, contactsProvider, templatesProvider, historyProvider, settingsProvider, gsonProvider);
  }

  public static DriveBackupRepository newInstance(Context context, GoogleAuthManager auth,
      ContactRepository contacts, TemplateRepository templates,
      MessageHistoryRepository history, SettingsRepository settings, Gson gson) {
    // Lets callers that already hold all seven values build a repository without providers; get
    // routes through here too.
    return new DriveBackupRepository(context, auth, contacts, templates, history, settings, gson);
  }
}
