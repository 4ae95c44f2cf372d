/*
 * Drives the sign-in screen: onResult turns a Google sign-in Intent into an account, then counts
 * local active contacts and loads a remote backup preview, publishing each phase through one
 * StateFlow of LoginUiState. If a preview exists, the state is left showing it so the user can
 * choose restore with a mode or skipRestore; otherwise onSignedIn runs at once. restore copies
 * whatever state onResult left, so it expects to run after a preview is shown.
 */
package com.example.birthdaymanager.presentation.auth

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.BackupRestoreMode
import com.example.birthdaymanager.domain.repository.BackupRepository
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.integration.google.GoogleAuthManager
import com.example.birthdaymanager.utils.formatCount
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    val auth: GoogleAuthManager,
    private val backupRepository: BackupRepository,
    private val contacts: ContactRepository
) : ViewModel() {

    private val _state = MutableStateFlow(LoginUiState())
    val state: StateFlow<LoginUiState> = _state.asStateFlow()

    fun onResult(data: Intent?, onSignedIn: () -> Unit) {
        viewModelScope.launch {
            // Each phase assigns a fresh LoginUiState instead of copying, so an earlier error,
            // preview or count is cleared.
            _state.value = LoginUiState(loading = true)
            val result = runCatching { auth.handleSignInResult(data) }
            if (result.isFailure) {
                _state.value = LoginUiState(error = result.exceptionOrNull()?.message ?: "Google Sign-In failed")
                return@launch
            }

            val account = result.getOrThrow()
            // checkingBackup stays set while the local count and the remote preview load.
            _state.value = LoginUiState(checkingBackup = true, accountEmail = account.email)

            // A failing contact read counts as 0 rather than aborting sign-in.
            val localCount = runCatching { contacts.getActive().size }.getOrDefault(0)
            // A failed preview load becomes null, the same as having no backup, so it also
            // completes sign-in directly below.
            val preview = runCatching { backupRepository.loadRemotePreview() }.getOrNull()

            // Without a remote backup there is nothing to offer, so sign-in completes directly
            if (preview == null) {
                onSignedIn()
            } else {
                _state.value = LoginUiState(
                    accountEmail = account.email,
                    backup = preview,
                    localContactCount = localCount
                )
            }
        }
    }

    fun restore(mode: BackupRestoreMode, onSignedIn: () -> Unit) {
        viewModelScope.launch {
            val state = _state.value
            // The snapshot is taken before restoring is set, and both outcomes copy from it, so
            // the preview, email and count survive while any state change made during the restore
            // is overwritten.
            _state.value = state.copy(restoring = true, restoreMessage = null)
            val result = runCatching { backupRepository.restore(mode) }
            // A null preview from the restore is reported as 0 contacts.
            result.onSuccess { preview ->
                _state.value = state.copy(
                    restoring = false,
                    restoreMessage = "Restored ${(preview?.contactCount ?: 0).formatCount()} contacts"
                )
                onSignedIn()
            }
            // On failure onSignedIn is not called, so the user stays on the preview with the error
            // text and can retry or skip.
            result.onFailure { error ->
                _state.value = state.copy(
                    restoring = false,
                    restoreMessage = error.message ?: "Restore failed"
                )
            }
        }
    }

    /**
     * Leaves the state untouched, so the preview stays set while navigation happens.
     */
    fun skipRestore(onSignedIn: () -> Unit) {
        onSignedIn()
    }
}
