package com.example.birthdaymanager.integration.drive

/** One contact row inside a [BackupPayload]. */
data class ContactSnapshot(
    val name: String,
    val mobileNumber: String,
    val countryCode: String,
    val birthDate: String?,
    val anniversaryDate: String? = null,
    val relation: String,
    val customMessage: String?,
    val anniversaryMessage: String? = null,
    val usesWhatsApp: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long,
    val isActive: Boolean
)
