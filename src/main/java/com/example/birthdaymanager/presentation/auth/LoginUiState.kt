/*
 * Immutable snapshot of the login screen: progress flags, an error, and backup-restore details.
 */
package com.example.birthdaymanager.presentation.auth

import com.example.birthdaymanager.domain.model.BackupPreview

/**
 * Defaults describe an idle screen with nothing loaded.
 */
data class LoginUiState(
    val loading: Boolean = false,
    val checkingBackup: Boolean = false,
    val restoring: Boolean = false,
    val error: String? = null,
    val accountEmail: String? = null,
    val backup: BackupPreview? = null,
    val localContactCount: Int = 0,
    val restoreMessage: String? = null,
)
