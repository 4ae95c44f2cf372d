/*
 * Provides a Gson instance from DatabaseModule; the factory takes no dependencies, so create
 * returns one shared factory held in InstanceHolder, which Java initializes on first access.
 */
package com.example.birthdaymanager.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_GsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return gson();
  }

  public static DatabaseModule_GsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson gson() {
    // Every call asks the module again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.gson());
  }

  private static final class InstanceHolder {
    private static final DatabaseModule_GsonFactory INSTANCE = new DatabaseModule_GsonFactory();
  }
}
