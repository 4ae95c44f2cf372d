// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn from play-services-auth
// (Google Sign-In runs in Google Play services, which is not here). The account chosen in
// Android's account chooser becomes the signed-in account and is kept in this stand-in's
// SharedPreferences as the last signed-in account until sign-out.
package com.google.android.gms.auth.api.signin;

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
  private static final String KEY_ACCOUNT_TYPE = "account_type";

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

  /** The chosen account of the chooser's result, which then is the last signed-in account. */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
    if (name == null || name.isEmpty()) {
      return Tasks.forException(
          new ApiException(new Status(SIGN_IN_CANCELLED, "No account was chosen")));
    }
    String type = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
    if (type == null || type.isEmpty()) {
      type = GOOGLE_ACCOUNT_TYPE;
    }
    Context context = appContext;
    if (context != null) {
      prefs(context)
          .edit()
          .putString(KEY_ACCOUNT_NAME, name)
          .putString(KEY_ACCOUNT_TYPE, type)
          .commit();
    }
    return Tasks.forResult(new GoogleSignInAccount(name, type));
  }

  /** The account kept from the last sign-in, or null after sign-out or before any sign-in. */
  public static GoogleSignInAccount getLastSignedInAccount(Context context) {
    SharedPreferences prefs = prefs(remember(context));
    String name = prefs.getString(KEY_ACCOUNT_NAME, null);
    if (name == null) {
      return null;
    }
    return new GoogleSignInAccount(name, prefs.getString(KEY_ACCOUNT_TYPE, GOOGLE_ACCOUNT_TYPE));
  }

  static void forgetAccount(Context context) {
    prefs(context).edit().remove(KEY_ACCOUNT_NAME).remove(KEY_ACCOUNT_TYPE).commit();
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
