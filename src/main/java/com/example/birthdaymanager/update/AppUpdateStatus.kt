package com.example.birthdaymanager.update

data class AppUpdateStatus(
    val policy: AppUpdatePolicy,
    val isUpdateAvailable: Boolean,
    val isForceRequired: Boolean
)
