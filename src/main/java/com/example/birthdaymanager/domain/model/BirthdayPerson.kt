/*
 * Pairs a Contact with a nullable MessageStatus, a sent flag and an occasion, BIRTHDAY by default.
 */
package com.example.birthdaymanager.domain.model

data class BirthdayPerson(
    val contact: Contact,
    val messageStatus: MessageStatus?,
    val alreadySent: Boolean,
    val occasionType: OccasionType = OccasionType.BIRTHDAY
)
