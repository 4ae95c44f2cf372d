/*
 * Chooses and renders greeting text for one contact and occasion. resolveBody chooses the body,
 * and render passes it through TemplateRenderer before filling {AGE} and {YEARS}. Only the years
 * are subtracted, so with birth year 1990 and today in 2024, {AGE} becomes 34 even before the
 * birthday.
 */
package com.example.birthdaymanager.utils

import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import java.time.LocalDate

object WishMessageResolver {

    fun resolveBody(
        contact: Contact,
        type: OccasionType,
        selectedByOccasion: Map<OccasionType, MessageTemplate>,
    ): String {
        // Precedence runs from the contact's own non-blank message, to the selected template, to
        // the first preset.
        contact.messageFor(type)?.takeIf { it.isNotBlank() }?.let { return it }
        // A template stored under one occasion but tagged with another, or with a blank body, is
        // skipped.
        selectedByOccasion[type]
            ?.takeIf { it.occasionType == type && it.body.isNotBlank() }
            ?.let { return it.body }
        return fallbackBody(type)
    }

    /**
     * The {OCCASION} placeholder gets the lowercased label. {AGE} and {YEARS} get the years from
     * the birth and anniversary dates to this year's occasion, or nothing when that date is unset.
     */
    fun render(
        contact: Contact,
        type: OccasionType,
        selectedByOccasion: Map<OccasionType, MessageTemplate>,
        today: LocalDate = LocalDate.now(),
    ): String =
        TemplateRenderer.render(
            template = resolveBody(contact, type, selectedByOccasion),
            name = contact.name,
            relation = contact.relation,
            occasion = type.label.lowercase(),
        )
            .replace("{AGE}", contact.birthDate?.let { "${today.year - it.year}" }.orEmpty())
            .replace("{YEARS}", contact.anniversaryDate?.let { "${today.year - it.year}" }.orEmpty())

    /**
     * The preset lists must be non-empty, since first() throws otherwise.
     */
    fun fallbackBody(type: OccasionType): String = when (type) {
        OccasionType.BIRTHDAY -> MessageTemplate.BIRTHDAY_PRESETS.first().body
        OccasionType.ANNIVERSARY -> MessageTemplate.ANNIVERSARY_PRESETS.first().body
    }
}
