/*
 * Records one message attempt; id defaults to 0, occasion to birthday, and sentAt and errorMessage
 * may be null.
 */
package com.example.birthdaymanager.domain.model

data class MessageHistory(
    val id: Long = 0,
    val contactId: Long,
    val contactName: String,
    val birthdayDate: String,
    val occasionType: OccasionType = OccasionType.BIRTHDAY,
    val message: String,
    val status: MessageStatus,
    val sentAt: Long?,
    val errorMessage: String?
)
