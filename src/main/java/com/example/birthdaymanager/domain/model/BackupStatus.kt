/*
 * Lists four backup states; the enum itself carries no transitions or data.
 */
package com.example.birthdaymanager.domain.model

enum class BackupStatus {
    UNKNOWN,
    UP_TO_DATE,
    FAILED,
    IN_PROGRESS
}
