/*
 * Converts contacts, message history and templates between Room entities and domain models in both
 * directions. Enums are stored as name strings and parsed back with a fallback, so reads never
 * fail on an unknown value. Contact dates are written as epoch day, month and day columns, but
 * only the epoch day is read back.
 */
package com.example.birthdaymanager.data.local.mapper

import com.example.birthdaymanager.data.local.entity.ContactEntity
import com.example.birthdaymanager.data.local.entity.MessageHistoryEntity
import com.example.birthdaymanager.data.local.entity.MessageTemplateEntity
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import java.time.LocalDate

/**
 * Epoch-day value written when a contact has no birth date; reads test birthMonth 0 instead,
 * because -1 is itself a valid epoch day.
 */
private const val NO_DATE = -1L

/**
 * The domain mobileNumber is filled from the normalized column, so a round trip replaces the typed
 * number with its normalized form.
 */
fun ContactEntity.toDomain(): Contact = Contact(
    id = id,
    name = name,
    mobileNumber = normalizedNumber,
    countryCode = countryCode,
    birthDate = if (birthMonth != 0) LocalDate.ofEpochDay(birthDateEpochDay) else null,
    anniversaryDate = anniversaryDateEpochDay?.let { LocalDate.ofEpochDay(it) },
    relation = relation,
    customMessage = customMessage,
    anniversaryMessage = anniversaryMessage,
    usesWhatsApp = usesWhatsApp,
    createdAt = createdAt,
    updatedAt = updatedAt,
    isActive = isActive
)

fun Contact.toEntity(): ContactEntity {
    val sanitizedName = name.trim()
    // A number that already starts with + is kept as it is; otherwise non-digits are dropped and
    // the country code is prefixed, e.g. countryCode 44 and "0207 946" give "+440207946".
    val normalizedPhone = if (mobileNumber.startsWith("+")) mobileNumber else "+$countryCode${mobileNumber.filter { it.isDigit() }}"
    // Blank custom or anniversary messages are stored as null.
    return ContactEntity(
        id = id,
        name = sanitizedName,
        mobileNumber = mobileNumber,
        countryCode = countryCode,
        normalizedNumber = normalizedPhone,
        birthDateEpochDay = birthDate?.toEpochDay() ?: NO_DATE,
        birthMonth = birthDate?.monthValue ?: 0,
        birthDay = birthDate?.dayOfMonth ?: 0,
        anniversaryDateEpochDay = anniversaryDate?.toEpochDay(),
        anniversaryMonth = anniversaryDate?.monthValue,
        anniversaryDay = anniversaryDate?.dayOfMonth,
        relation = relation,
        customMessage = customMessage?.takeIf { it.isNotBlank() },
        anniversaryMessage = anniversaryMessage?.takeIf { it.isNotBlank() },
        usesWhatsApp = usesWhatsApp,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isActive = isActive
    )
}

/**
 * Unrecognised stored names, including other letter cases since valueOf matches exactly, fall back
 * to BIRTHDAY and PENDING.
 */
fun MessageHistoryEntity.toDomain(): MessageHistory = MessageHistory(
    id = id,
    contactId = contactId,
    contactName = contactName,
    birthdayDate = birthdayDate,
    occasionType = runCatching { OccasionType.valueOf(occasionType) }.getOrDefault(OccasionType.BIRTHDAY),
    message = message,
    status = runCatching { MessageStatus.valueOf(status) }.getOrDefault(MessageStatus.PENDING),
    sentAt = sentAt,
    errorMessage = errorMessage
)

fun MessageHistory.toEntity(): MessageHistoryEntity = MessageHistoryEntity(
    id = id,
    contactId = contactId,
    contactName = contactName,
    birthdayDate = birthdayDate,
    occasionType = occasionType.name,
    message = message,
    status = status.name,
    sentAt = sentAt,
    errorMessage = errorMessage
)

/**
 * An unparseable occasionType becomes BIRTHDAY, as in history reads.
 */
fun MessageTemplateEntity.toDomain(): MessageTemplate = MessageTemplate(
    id = id,
    title = title,
    body = body,
    isPreset = isPreset,
    isSelected = isSelected,
    occasionType = runCatching { OccasionType.valueOf(occasionType) }.getOrDefault(OccasionType.BIRTHDAY)
)

fun MessageTemplate.toEntity(): MessageTemplateEntity = MessageTemplateEntity(
    id = id,
    title = title,
    body = body,
    isPreset = isPreset,
    isSelected = isSelected,
    occasionType = occasionType.name
)
