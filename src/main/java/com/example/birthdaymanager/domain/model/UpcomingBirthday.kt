/*
 * Pairs a contact with a date label, day count and occasion, which defaults to birthday.
 */
package com.example.birthdaymanager.domain.model

data class UpcomingBirthday(
    val contact: Contact,
    val dateLabel: String,
    val daysAway: Int,
    val occasionType: OccasionType = OccasionType.BIRTHDAY
)
