/*
 * Room row for a message template, with occasionType kept as an enum name string that defaults to
 * BIRTHDAY.
 */
package com.example.birthdaymanager.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "message_templates")
data class MessageTemplateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val title: String,
    val body: String,
    val isPreset: Boolean,
    val isSelected: Boolean,
    val occasionType: String = "BIRTHDAY"
)
