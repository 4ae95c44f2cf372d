/*
 * Room entity logging one message attempt. contactName is copied into the row, so history still
 * reads without the contact. The status and occasionType strings are matched literally by
 * MessageHistoryDao, for example 'SENT'.
 */
package com.example.birthdaymanager.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "message_history")
data class MessageHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "contact_id")
    val contactId: Long,
    @ColumnInfo(name = "contact_name")
    val contactName: String,
    @ColumnInfo(name = "birthday_date")
    val birthdayDate: String,
    @ColumnInfo(name = "occasion_type", defaultValue = "BIRTHDAY")
    val occasionType: String = "BIRTHDAY",
    val message: String,
    val status: String,
    @ColumnInfo(name = "sent_at")
    val sentAt: Long?,
    @ColumnInfo(name = "error_message")
    val errorMessage: String?
)
