// Stand-in for com.google.android.gms.auth.GooglePlayServicesAvailabilityException from
// play-services-auth-base (the token service runs in Google Play services, which is not here).
// GoogleAccountCredential of google-api-client-android catches it and reads
// getConnectionStatusCode.
package com.google.android.gms.auth;

import android.content.Intent;

/** A token request that failed because Google Play services is missing or outdated. */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {

  private final int connectionStatusCode;

  public GooglePlayServicesAvailabilityException(
      int connectionStatusCode, String message, Intent intent) {
    super(message, intent);
    this.connectionStatusCode = connectionStatusCode;
  }

  public int getConnectionStatusCode() {
    return connectionStatusCode;
  }
}
