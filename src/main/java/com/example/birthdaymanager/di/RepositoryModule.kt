/*
 * Maps each domain-layer interface to its implementation, so a class that asks Hilt for the
 * interface gets that implementation. Dagger can only build each implementation through its own
 * injectable constructor, and any scoping comes from that class, not from here.
 */
package com.example.birthdaymanager.di

import com.example.birthdaymanager.data.local.datastore.SettingsRepositoryImpl
import com.example.birthdaymanager.data.repository.ContactRepositoryImpl
import com.example.birthdaymanager.data.repository.MessageHistoryRepositoryImpl
import com.example.birthdaymanager.data.repository.TemplateRepositoryImpl
import com.example.birthdaymanager.domain.repository.AuthRepository
import com.example.birthdaymanager.domain.repository.BackupRepository
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.domain.repository.TemplateRepository
import com.example.birthdaymanager.integration.drive.DriveBackupRepository
import com.example.birthdaymanager.integration.google.GoogleAuthManager
import com.example.birthdaymanager.integration.secondaryapp.SecondaryAppMessageSender
import com.example.birthdaymanager.integration.secondaryapp.SecondaryAppMessageSenderImpl
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun contacts(impl: ContactRepositoryImpl): ContactRepository

    @Binds
    abstract fun templates(impl: TemplateRepositoryImpl): TemplateRepository

    @Binds
    abstract fun history(impl: MessageHistoryRepositoryImpl): MessageHistoryRepository

    @Binds
    abstract fun secondary(impl: SecondaryAppMessageSenderImpl): SecondaryAppMessageSender

    /**
     * Requests for AuthRepository are served by the Google sign-in manager.
     */
    @Binds
    abstract fun auth(impl: GoogleAuthManager): AuthRepository

    /**
     * Requests for BackupRepository are served by the Drive-backed implementation.
     */
    @Binds
    abstract fun backup(impl: DriveBackupRepository): BackupRepository

    /**
     * Settings come from the implementation in the local datastore package rather than the
     * repository package.
     */
    @Binds
    abstract fun settings(impl: SettingsRepositoryImpl): SettingsRepository
}
