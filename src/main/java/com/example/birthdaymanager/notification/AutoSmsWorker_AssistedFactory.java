/*
 * Factory type for AutoSmsWorker, whose Context and WorkerParameters arrive at creation time.
 */
package com.example.birthdaymanager.notification;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AutoSmsWorker_AssistedFactory extends WorkerAssistedFactory<AutoSmsWorker> {
}
