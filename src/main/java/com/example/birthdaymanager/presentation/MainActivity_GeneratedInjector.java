/*
 * Declares the hook that fills in MainActivity's injected members.
 */
package com.example.birthdaymanager.presentation;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
