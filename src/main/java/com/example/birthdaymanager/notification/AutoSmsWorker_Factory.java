/*
 * Creates AutoSmsWorker objects from two values supplied per call, the Context and
 * WorkerParameters, plus a BirthdayMessageSender drawn from a provider. It does not implement the
 * no-argument Factory interface, because a worker cannot be built without those call-time values.
 * AutoSmsWorker_AssistedFactory_Impl delegates its create calls to get here.
 */
package com.example.birthdaymanager.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.example.birthdaymanager.integration.secondaryapp.BirthdayMessageSender;

import javax.inject.Provider;

public final class AutoSmsWorker_Factory {
  private final Provider<BirthdayMessageSender> senderProvider;

  public AutoSmsWorker_Factory(Provider<BirthdayMessageSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  public AutoSmsWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, senderProvider.get());
  }

  public static AutoSmsWorker_Factory create(Provider<BirthdayMessageSender> senderProvider) {
    return new AutoSmsWorker_Factory(senderProvider);
  }

  public static AutoSmsWorker newInstance(Context appContext, WorkerParameters params,
      BirthdayMessageSender sender) {
    return new AutoSmsWorker(appContext, params, sender);
  }
}
