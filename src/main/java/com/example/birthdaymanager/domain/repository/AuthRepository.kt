package com.example.birthdaymanager.domain.repository

import com.example.birthdaymanager.domain.model.UserAccount
import kotlinx.coroutines.flow.Flow

/** Handles sign-in / identity. */
interface AuthRepository {
    /** Reads the restored sign-in state. */
    suspend fun currentAccount(): UserAccount?

    /** Starts the sign-in flow. */
    suspend fun signIn(): UserAccount

    /**
     * Clears the signed-in state.
     */
    suspend fun signOut()
    /**
     * Flow form of the account state, emitting null when there is no account.
     */
    val account: Flow<UserAccount?>

    /** Cached account, readable without suspending. */
    fun peekAccount(): UserAccount?
}
