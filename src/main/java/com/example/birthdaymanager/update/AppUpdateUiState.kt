package com.example.birthdaymanager.update

data class AppUpdateUiState(
    val status: AppUpdateStatus? = null,
    val visible: Boolean = false,
    val downloading: Boolean = false,
    val percent: Int = 0,
    val error: String? = null,
    val needsInstallPermission: Boolean = false
)
