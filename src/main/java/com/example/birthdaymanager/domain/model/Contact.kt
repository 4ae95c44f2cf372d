/*
 * Holds one contact's phone details, optional birthday and anniversary dates and their messages,
 * and derives a dialable number and the occasions the contact actually has.
 */
package com.example.birthdaymanager.domain.model

import java.time.LocalDate

data class Contact(
    val id: Long = 0,
    val name: String,
    val mobileNumber: String,
    val countryCode: String,
    val birthDate: LocalDate? = null,
    val anniversaryDate: LocalDate? = null,
    val relation: String,
    val customMessage: String?,
    val anniversaryMessage: String? = null,
    val usesWhatsApp: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long,
    val isActive: Boolean = true
) {
    /**
     * A number already starting with + is kept; otherwise + and the country code are prefixed, so
     * code 44 and number 7700 give +447700.
     */
    val normalizedNumber: String
        get() = if (mobileNumber.startsWith("+")) mobileNumber else "+$countryCode$mobileNumber"

    val hasRequiredDate: Boolean
        get() = birthDate != null || anniversaryDate != null

    fun dateFor(type: OccasionType): LocalDate? = when (type) {
        OccasionType.BIRTHDAY -> birthDate
        OccasionType.ANNIVERSARY -> anniversaryDate
    }

    fun messageFor(type: OccasionType): String? = when (type) {
        OccasionType.BIRTHDAY -> customMessage
        OccasionType.ANNIVERSARY -> anniversaryMessage
    }

    /**
     * Birthday always comes before anniversary, and a missing date is skipped, so the list holds
     * zero to two entries.
     */
    fun occasions(): List<Pair<OccasionType, LocalDate>> = buildList {
        birthDate?.let { add(OccasionType.BIRTHDAY to it) }
        anniversaryDate?.let { add(OccasionType.ANNIVERSARY to it) }
    }
}
