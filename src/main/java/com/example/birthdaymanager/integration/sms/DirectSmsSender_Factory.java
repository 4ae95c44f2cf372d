/*
 * Supplies DirectSmsSender instances from a Context provider. The provider is only read inside
 * get, which passes the Context to newInstance, so each get constructs a separate DirectSmsSender.
 */
package com.example.birthdaymanager.integration.sms;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectSmsSender_Factory implements Factory<DirectSmsSender> {
  private final Provider<Context> contextProvider;

  public DirectSmsSender_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DirectSmsSender get() {
    return newInstance(contextProvider.get());
  }

  public static DirectSmsSender_Factory create(Provider<Context> contextProvider) {
    return new DirectSmsSender_Factory(contextProvider);
  }

  public static DirectSmsSender newInstance(Context context) {
    return new DirectSmsSender(context);
  }
}
