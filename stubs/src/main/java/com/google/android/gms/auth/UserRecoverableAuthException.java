// Stand-in for com.google.android.gms.auth.UserRecoverableAuthException from
// play-services-auth-base (the token service runs in Google Play services, which is not here).
// GoogleAccountCredential of google-api-client-android catches it and reads getIntent.
package com.google.android.gms.auth;

import android.content.Intent;

/** A token request the user can make succeed through the screen that the intent opens. */
public class UserRecoverableAuthException extends GoogleAuthException {

  private final Intent intent;

  public UserRecoverableAuthException(String message, Intent intent) {
    super(message);
    this.intent = intent;
  }

  public Intent getIntent() {
    return intent == null ? null : new Intent(intent);
  }
}
