package com.example.birthdaymanager.integration.drive

private const val BACKUP_VERSION = 2

private const val BACKUP_FILE_NAME = "BirthdayManager_Backup"

/**
 * Generic binary MIME type rather than a JSON type.
 */
private const val BACKUP_MIME = "application/octet-stream"
