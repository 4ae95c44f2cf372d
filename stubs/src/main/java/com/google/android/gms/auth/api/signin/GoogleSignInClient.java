// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient from play-services-auth
// (Google Sign-In runs in Google Play services, which is not here). The sign-in intent is
// Android's own account chooser for Google accounts.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Starts the sign-in and forgets the signed-in account again. */
public class GoogleSignInClient {

  private final Context context;

  GoogleSignInClient(Context context) {
    this.context = context;
  }

  /**
   * The account chooser limited to Google accounts; its result goes to
   * GoogleSignIn.getSignedInAccountFromIntent.
   */
  public Intent getSignInIntent() {
    return AccountManager.newChooseAccountIntent(
        null, null, new String[] {GoogleSignIn.GOOGLE_ACCOUNT_TYPE}, null, null, null, null);
  }

  /** Forgets the last signed-in account. */
  public Task<Void> signOut() {
    GoogleSignIn.forgetAccount(context);
    return Tasks.forResult(null);
  }

  /** Nothing was granted beyond the sign-in itself, so revoking is the same as signing out. */
  public Task<Void> revokeAccess() {
    GoogleSignIn.forgetAccount(context);
    return Tasks.forResult(null);
  }
}
