/*
 * Builds AppUpdateViewModel objects for Dagger: get() asks the held provider for an Application on
 * every call and hands it to newInstance, so each call yields a new view model.
 */
package com.example.birthdaymanager.update;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  /**
   * The Application is looked up in get(), not when this factory is built.
   */
  private final Provider<Application> applicationProvider;

  public AppUpdateViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static AppUpdateViewModel_Factory create(Provider<Application> applicationProvider) {
    return new AppUpdateViewModel_Factory(applicationProvider);
  }

  public static AppUpdateViewModel newInstance(Application application) {
    return new AppUpdateViewModel(application);
  }
}
