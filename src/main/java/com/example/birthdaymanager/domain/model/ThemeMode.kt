/*
 * Lists the three theme mode choices: light, dark and system.
 */
package com.example.birthdaymanager.domain.model

enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM
}
