// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions from
// play-services-auth (Google Sign-In runs in Google Play services, which is not here). Only the
// builder calls the app makes; the choices are recorded, the stand-in's sign-in ignores them.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

/** What a sign-in asks for: email, profile, extra OAuth scopes and an ID token. */
public class GoogleSignInOptions {

  /** The plain sign-in: the account's id and basic profile. */
  public static final GoogleSignInOptions DEFAULT_SIGN_IN =
      new GoogleSignInOptions(new LinkedHashSet<Scope>(), false, true, null);

  private final Set<Scope> scopes;
  private final boolean emailRequested;
  private final boolean profileRequested;
  private final String serverClientId;

  private GoogleSignInOptions(
      Set<Scope> scopes, boolean emailRequested, boolean profileRequested, String serverClientId) {
    this.scopes = scopes;
    this.emailRequested = emailRequested;
    this.profileRequested = profileRequested;
    this.serverClientId = serverClientId;
  }

  /** Starts from existing options and adds to them. */
  public static final class Builder {
    private final Set<Scope> scopes;
    private boolean emailRequested;
    private boolean profileRequested;
    private String serverClientId;

    public Builder(GoogleSignInOptions options) {
      this.scopes = new LinkedHashSet<>(options.scopes);
      this.emailRequested = options.emailRequested;
      this.profileRequested = options.profileRequested;
      this.serverClientId = options.serverClientId;
    }

    public Builder requestEmail() {
      emailRequested = true;
      return this;
    }

    public Builder requestProfile() {
      profileRequested = true;
      return this;
    }

    public Builder requestScopes(Scope scope, Scope... scopes) {
      this.scopes.add(scope);
      for (Scope more : scopes) {
        this.scopes.add(more);
      }
      return this;
    }

    public Builder requestIdToken(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(
          new LinkedHashSet<>(scopes), emailRequested, profileRequested, serverClientId);
    }
  }
}
