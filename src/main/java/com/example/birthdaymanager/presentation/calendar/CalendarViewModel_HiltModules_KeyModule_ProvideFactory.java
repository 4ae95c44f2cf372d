/*
 * Exposes CalendarViewModel_HiltModules.KeyModule.provide() as a stateless Factory<String>. create
 * returns one shared instance from InstanceHolder, and get simply delegates to provide.
 */
package com.example.birthdaymanager.presentation.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so Dagger never receives a null key.
    return Preconditions.checkNotNullFromProvides(CalendarViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CalendarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
