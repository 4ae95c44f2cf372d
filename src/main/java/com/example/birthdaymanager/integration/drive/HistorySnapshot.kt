package com.example.birthdaymanager.integration.drive

/** One birthday-history row inside a [BackupPayload]. */
data class HistorySnapshot(
    val contactName: String,
    val mobileHint: String?,
    val birthdayDate: String,
    val message: String,
    val status: String,
    val sentAt: Long?,
    val errorMessage: String?
)
