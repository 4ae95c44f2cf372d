package com.example.birthdaymanager;

public interface BirthdayManagerApp_GeneratedInjector {
  /**
   * SingletonC implements this, so the application's fields are filled only from root-scoped
   * bindings.
   */
  void injectBirthdayManagerApp(BirthdayManagerApp birthdayManagerApp);
}
