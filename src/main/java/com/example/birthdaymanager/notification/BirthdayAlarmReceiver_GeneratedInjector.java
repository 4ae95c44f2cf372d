/*
 * Declares one method that takes a BirthdayAlarmReceiver for field injection.
 */
package com.example.birthdaymanager.notification;

public interface BirthdayAlarmReceiver_GeneratedInjector {
  void injectBirthdayAlarmReceiver(BirthdayAlarmReceiver birthdayAlarmReceiver);
}
