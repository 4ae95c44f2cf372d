/*
 * Names two restore modes, REPLACE and MERGE; no behaviour is attached here.
 */
package com.example.birthdaymanager.domain.model

enum class BackupRestoreMode {
    REPLACE,
    MERGE
}
