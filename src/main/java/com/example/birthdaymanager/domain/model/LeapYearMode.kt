/*
 * Declares three plain leap-year handling modes with no properties or behaviour.
 */
package com.example.birthdaymanager.domain.model

enum class LeapYearMode {
    FEBRUARY_28,
    MARCH_1,
    SKIP
}
