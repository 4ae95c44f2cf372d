/*
 * Declares one method that takes a BootCompletedReceiver for field injection.
 */
package com.example.birthdaymanager.notification;

public interface BootCompletedReceiver_GeneratedInjector {
  void injectBootCompletedReceiver(BootCompletedReceiver bootCompletedReceiver);
}
