/*
 * Supplies SecondaryAppMessageSenderImpl instances, the concrete class, from a Context provider.
 * get fetches the Context at call time and hands it to newInstance, so every call constructs a new
 * object. create is a static shortcut for the constructor.
 */
package com.example.birthdaymanager.integration.secondaryapp;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondaryAppMessageSenderImpl_Factory implements Factory<SecondaryAppMessageSenderImpl> {
  private final Provider<Context> contextProvider;

  public SecondaryAppMessageSenderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SecondaryAppMessageSenderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static SecondaryAppMessageSenderImpl_Factory create(Provider<Context> contextProvider) {
    return new SecondaryAppMessageSenderImpl_Factory(contextProvider);
  }

  public static SecondaryAppMessageSenderImpl newInstance(Context context) {
    return new SecondaryAppMessageSenderImpl(context);
  }
}
