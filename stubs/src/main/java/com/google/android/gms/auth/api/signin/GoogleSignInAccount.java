// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount from play-services-auth
// (Google Sign-In runs in Google Play services, which is not here). The account is the one chosen
// in Android's account chooser; only the members the app reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * A signed-in Google account: the email is the account name, the id a 21-digit number derived
 * from that name (so the same account always has the same id), the display name the part of the
 * email before "@". There is no profile photo.
 */
public class GoogleSignInAccount {

  private final String email;
  private final String accountType;
  private final String id;
  private final String displayName;

  GoogleSignInAccount(String accountName, String accountType) {
    this.email = accountName;
    this.accountType = accountType;
    this.id = stableId(accountName);
    int at = accountName.indexOf('@');
    this.displayName = at > 0 ? accountName.substring(0, at) : accountName;
  }

  public String getEmail() {
    return email;
  }

  public String getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public Uri getPhotoUrl() {
    return null;
  }

  public Account getAccount() {
    return new Account(email, accountType);
  }

  private static String stableId(String accountName) {
    try {
      byte[] digest =
          MessageDigest.getInstance("SHA-256")
              .digest(accountName.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
      BigInteger range = BigInteger.TEN.pow(20);
      return new BigInteger(1, digest).mod(range).add(range).toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
