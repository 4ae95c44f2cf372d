/*
 * Holds a backup's export time, format version and contact count as plain values.
 */
package com.example.birthdaymanager.domain.model

data class BackupPreview(
    val exportedAt: Long,
    val version: Int,
    val contactCount: Int
)
