/*
 * Declares one method that takes an AutoSmsAlarmReceiver for field injection.
 */
package com.example.birthdaymanager.notification;

public interface AutoSmsAlarmReceiver_GeneratedInjector {
  void injectAutoSmsAlarmReceiver(AutoSmsAlarmReceiver autoSmsAlarmReceiver);
}
