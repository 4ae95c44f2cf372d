// Stand-in for com.google.android.gms.auth.GoogleAuthUtil from play-services-auth-base (the token
// service runs in Google Play services, which is not here). GoogleAccountCredential of
// google-api-client-android calls getToken and clearToken; the token names its account, so the
// Drive stand-in server (stubs.drive.DriveStubServer) keeps each account's files apart.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/** Issues "stub-token:ACCOUNT NAME" OAuth tokens. */
public final class GoogleAuthUtil {

  /** The prefix of every token this stand-in issues. */
  public static final String TOKEN_PREFIX = "stub-token:";

  private GoogleAuthUtil() {
  }

  /** A token for the named account; the scope is not part of it. */
  public static String getToken(Context context, String accountName, String scope)
      throws IOException, UserRecoverableAuthException, GoogleAuthException {
    if (accountName == null || accountName.isEmpty()) {
      throw new GoogleAuthException("No account selected");
    }
    return TOKEN_PREFIX + accountName;
  }

  /** Tokens here never expire, so there is nothing to clear. */
  public static void clearToken(Context context, String token)
      throws GoogleAuthException, IOException {
  }
}
