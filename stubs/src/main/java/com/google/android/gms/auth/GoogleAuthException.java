// Stand-in for com.google.android.gms.auth.GoogleAuthException from play-services-auth-base (the
// token service runs in Google Play services, which is not here). GoogleAccountCredential of
// google-api-client-android catches it around GoogleAuthUtil.getToken.
package com.google.android.gms.auth;

/** A token request that failed. */
public class GoogleAuthException extends Exception {

  public GoogleAuthException(String message) {
    super(message);
  }
}
