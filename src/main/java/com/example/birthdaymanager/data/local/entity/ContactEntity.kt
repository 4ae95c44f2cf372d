/*
 * Room entity for a contact with a birthday and an optional anniversary. Each date is stored as an
 * epoch day, with its month and day also kept as separate columns for matching. normalized_number
 * carries a unique index, so two rows cannot share it. Contacts are soft-deleted by setting
 * isActive to false rather than being removed.
 */
package com.example.birthdaymanager.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index backs the duplicate check in ContactDao.insert and findByNormalized.
 */
@Entity(tableName = "contacts", indices = [Index(value = ["normalized_number"], unique = true)])
data class ContactEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    @ColumnInfo(name = "mobile_number")
    val mobileNumber: String,
    @ColumnInfo(name = "country_code")
    val countryCode: String,
    @ColumnInfo(name = "normalized_number")
    val normalizedNumber: String,
    @ColumnInfo(name = "birth_date")
    val birthDateEpochDay: Long,
    @ColumnInfo(name = "birth_month")
    val birthMonth: Int,
    @ColumnInfo(name = "birth_day")
    val birthDay: Int,
    @ColumnInfo(name = "anniversary_date")
    val anniversaryDateEpochDay: Long? = null,
    @ColumnInfo(name = "anniversary_month")
    val anniversaryMonth: Int? = null,
    @ColumnInfo(name = "anniversary_day")
    val anniversaryDay: Int? = null,
    val relation: String,
    @ColumnInfo(name = "custom_message")
    val customMessage: String?,
    @ColumnInfo(name = "anniversary_message")
    val anniversaryMessage: String? = null,
    @ColumnInfo(name = "uses_whatsapp", defaultValue = "1")
    val usesWhatsApp: Boolean = true,
    @ColumnInfo(name = "created_at")
    val createdAt: Long,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean
)
