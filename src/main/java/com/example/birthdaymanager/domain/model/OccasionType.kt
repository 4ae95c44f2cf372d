/*
 * Lists the occasions, each with a label and emoji; chipLabel gives "🎂 Birthday".
 */
package com.example.birthdaymanager.domain.model

enum class OccasionType(val label: String, val emoji: String) {
    BIRTHDAY("Birthday", "🎂"),
    ANNIVERSARY("Anniversary", "💍");

    val chipLabel: String
        get() = "$emoji $label"
}
