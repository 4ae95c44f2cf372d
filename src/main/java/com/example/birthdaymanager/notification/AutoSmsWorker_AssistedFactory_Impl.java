/*
 * Implements the AutoSmsWorker factory by forwarding to AutoSmsWorker_Factory, which combines
 * call-time arguments with an injected sender.
 */
package com.example.birthdaymanager.notification;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AutoSmsWorker_AssistedFactory_Impl implements AutoSmsWorker_AssistedFactory {
  private final AutoSmsWorker_Factory delegateFactory;

  AutoSmsWorker_AssistedFactory_Impl(AutoSmsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AutoSmsWorker create(Context context, WorkerParameters params) {
    // The caller's Context and WorkerParameters pass through untouched; only the
    // BirthdayMessageSender is taken from the injected provider.
    return delegateFactory.get(context, params);
  }

  public static Provider<AutoSmsWorker_AssistedFactory> create(
      AutoSmsWorker_Factory delegateFactory) {
    // InstanceFactory holds this one Impl, so every get on the returned provider hands back the
    // same factory object.
    return InstanceFactory.create(new AutoSmsWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AutoSmsWorker_AssistedFactory> createFactoryProvider(
      AutoSmsWorker_Factory delegateFactory) {
    return InstanceFactory.create(new AutoSmsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
