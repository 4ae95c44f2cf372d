/*
 * Wraps the Google Sign-In SDK as the app's AuthRepository and keeps the signed-in user in a
 * StateFlow that callers observe or peek at. The flow starts with whatever account the SDK
 * remembers from an earlier session. Signing in needs two steps from the UI: launch
 * signInIntent(), then pass the returned Intent to handleSignInResult. signIn() only hands back an
 * account that is already known and otherwise throws. Signing out empties the flow even when the
 * SDK calls fail.
 */
package com.example.birthdaymanager.integration.google

import android.content.Context
import android.content.Intent
import com.example.birthdaymanager.R
import com.example.birthdaymanager.domain.model.UserAccount
import com.example.birthdaymanager.domain.repository.AuthRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

@Singleton
class GoogleAuthManager @Inject constructor(
    @ApplicationContext private val context: Context
) : AuthRepository {

    /**
     * Built on first use and then reused, so the string lookup and options setup run once per
     * instance.
     */
    private val client: GoogleSignInClient by lazy {
        val webClientId = context.getString(R.string.default_web_client_id)

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
            .apply {
                // Only request an ID token when a real web client ID is configured
                if (webClientId.isNotBlank() && !webClientId.startsWith("YOUR_WEB_CLIENT_ID")) {
                    requestIdToken(webClientId)
                }
            }
            .build()

        GoogleSignIn.getClient(context, options)
    }

    /**
     * Seeded at construction, so the first collector of account already sees a session the SDK
     * restored.
     */
    private val _account = MutableStateFlow<UserAccount?>(currentFromSdk())

    override val account: Flow<UserAccount?> = _account.asStateFlow()

    fun signInIntent(): Intent = client.signInIntent

    override fun peekAccount(): UserAccount? = _account.value

    override suspend fun currentAccount(): UserAccount? {
        // Reads the SDK again only while nothing is cached, which picks up a sign-in the SDK
        // recorded after construction.
        if (_account.value == null) {
            val sdkAccount = currentFromSdk()
            if (sdkAccount != null) {
                _account.value = sdkAccount
            }
        }
        return _account.value
    }

    override suspend fun signIn(): UserAccount {
        val existing = currentAccount()
        if (existing != null) return existing
        throw IllegalStateException("Launch Google Sign-In from the UI using signInIntent()")
    }

    suspend fun handleSignInResult(data: Intent?): UserAccount {
        // await() throws the task's exception if sign-in failed or was cancelled, so the flow
        // keeps its old value.
        val signedIn = GoogleSignIn.getSignedInAccountFromIntent(data).await()
        val account = signedIn.toUserAccount()
            ?: throw IllegalStateException("Google account missing email")
        _account.value = account
        return account
    }

    override suspend fun signOut() {
        // Failures of sign-out or revocation are ignored; the local account is cleared regardless
        runCatching { client.signOut().await() }
        // Revoking withdraws the granted scopes, Drive app-data included, so the next sign-in asks
        // for consent again.
        runCatching { client.revokeAccess().await() }
        _account.value = null
    }

    fun lastGoogleAccount(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    private fun currentFromSdk(): UserAccount? {
        return lastGoogleAccount()?.toUserAccount()
    }

    private fun GoogleSignInAccount.toUserAccount(): UserAccount? {
        val email = email ?: return null
        return UserAccount(
            id = id ?: email,
            name = displayName ?: email.substringBefore("@"),
            email = email,
            photoUrl = photoUrl?.toString()
        )
    }
}
