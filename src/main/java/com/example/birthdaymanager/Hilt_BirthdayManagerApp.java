package com.example.birthdaymanager;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of BirthdayManagerApp, written in the form Hilt generates for @HiltAndroidApp. It
 * owns the singleton component, built lazily from DaggerBirthdayManagerApp_HiltComponents_SingletonC,
 * and injects the application's fields before Application.onCreate runs.
 */
public abstract class Hilt_BirthdayManagerApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerBirthdayManagerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BirthdayManagerApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe only because BirthdayManagerApp extends this class.
      ((BirthdayManagerApp_GeneratedInjector) generatedComponent()).injectBirthdayManagerApp(UnsafeCasts.<BirthdayManagerApp>unsafeCast(this));
    }
  }
}
