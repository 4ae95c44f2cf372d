package com.example.birthdaymanager.presentation.backup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.birthdaymanager.domain.model.AppSettings
import com.example.birthdaymanager.domain.model.BackupRestoreMode
import com.example.birthdaymanager.domain.model.UserAccount
import com.example.birthdaymanager.domain.repository.AuthRepository
import com.example.birthdaymanager.domain.repository.BackupRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Screen host for backup and restore. All work goes through [BackupRepository]; the screen also
 * sees the [AppSettings] state and the signed-in account.
 */
@HiltViewModel
class BackupViewModel @Inject constructor(
    private val backup: BackupRepository,
    private val settings: SettingsRepository,
    auth: AuthRepository,
) : ViewModel() {

    /**
     * Keeps the upstream collected for five seconds after the last collector leaves, so a rotation
     * does not restart it. AppSettings() shows until the first value.
     */
    val settingsState: StateFlow<AppSettings> =
        settings.settings.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AppSettings())
    /**
     * Seeded with peekAccount() so the first frame has an account before the flow emits.
     */
    val account: StateFlow<UserAccount?> =
        auth.account.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), auth.peekAccount())

    /**
     * Null means idle; otherwise the text is the progress label for the running operation.
     */
    private val _busy = MutableStateFlow<String?>(null)
    val busy: StateFlow<String?> = _busy.asStateFlow()
    /**
     * Holds the last outcome text, which stays until the next backup or restore replaces it.
     */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()

    /** Turn the automatic backup toggle on or off. */
    fun setAuto(enabled: Boolean) {
        viewModelScope.launch { settings.setAutoBackupEnabled(enabled) }
    }

    /** Run a backup now. Failures are surfaced as a status message. */
    fun backupNow() {
        viewModelScope.launch {
            _busy.value = "Backing up…"
            runCatching { backup.backupNow() }
                .onSuccess { _message.value = "Backup saved (${it.contactCount} contacts)" }
                .onFailure { _message.value = it.message ?: "Backup failed" }
            // Reached after success and failure alike, because runCatching holds the exception
            // instead of rethrowing it.
            _busy.value = null
        }
    }

    /** Restore the backup using [mode]. Failures are surfaced as a status message. */
    fun restore(mode: BackupRestoreMode) {
        viewModelScope.launch {
            _busy.value = "Restoring…"
            runCatching { backup.restore(mode) }
                .onSuccess { _message.value = if (it == null) "No backup found" else "Restored ${it.contactCount} contacts" }
                .onFailure { _message.value = it.message ?: "Restore failed" }
            _busy.value = null
        }
    }
}
