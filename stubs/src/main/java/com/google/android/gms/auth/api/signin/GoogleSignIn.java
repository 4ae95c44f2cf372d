// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn from play-services-auth
// (Google Sign-In runs in Google Play services, which is not here). The account chosen in
// Android's account chooser becomes the signed-in account and is kept in this stand-in's
// SharedPreferences as the last signed-in account until sign-out. GoogleSignInAccount and
// GoogleSignInOptions are the real classes, which play-services-base carries.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry points of the sign-in: the client, the sign-in result and the last signed-in account. */
public final class GoogleSignIn {

  static final String GOOGLE_ACCOUNT_TYPE = "com.google";

  /** The status code of a sign-in that ended without an account (the user backed out). */
  private static final int SIGN_IN_CANCELLED = 12501;

  private static final String PREFS_NAME = "stub_google_sign_in";
  private static final String KEY_ACCOUNT_NAME = "account_name";

  /**
   * The application context from the last getClient / getLastSignedInAccount call;
   * getSignedInAccountFromIntent has no context of its own to keep the account with.
   */
  private static volatile Context appContext;

  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
    return new GoogleSignInClient(remember(context));
  }

  /**
   * The account chosen in the chooser's result (AccountManager.KEY_ACCOUNT_NAME), which then is
   * the last signed-in account; a result without one fails with an ApiException.
   */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    if (name == null || name.isEmpty()) {
      return Tasks.forException(
          new ApiException(new Status(SIGN_IN_CANCELLED, "No account was chosen")));
    }
    Context context = appContext;
    if (context != null) {
      prefs(context).edit().putString(KEY_ACCOUNT_NAME, name).commit();
    }
    return Tasks.forResult(GoogleSignInAccount.fromAccount(new Account(name, GOOGLE_ACCOUNT_TYPE)));
  }

  /**
   * The account kept from the last sign-in, or null after sign-out or before any sign-in. Its
   * email is the account name; the real GoogleSignInAccount.fromAccount leaves id and display
   * name unset, so callers fall back to the email and the text before "@".
   */
  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    String name = prefs(remember(context)).getString(KEY_ACCOUNT_NAME, null);
    if (name == null) {
      return null;
    }
    return GoogleSignInAccount.fromAccount(new Account(name, GOOGLE_ACCOUNT_TYPE));
  }

  static void forgetAccount(Context context) {
    prefs(context).edit().remove(KEY_ACCOUNT_NAME).commit();
  }

  private static Context remember(Context context) {
    Context application = context.getApplicationContext();
    appContext = application != null ? application : context;
    return appContext;
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }
}
