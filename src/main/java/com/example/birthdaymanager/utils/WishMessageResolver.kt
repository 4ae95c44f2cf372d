package com.example.birthdaymanager.utils

import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType

object WishMessageResolver {

    fun resolveBody(
        contact: Contact,
        type: OccasionType,
        selectedByOccasion: Map<OccasionType, MessageTemplate>,
    ): String {
        // A non-blank message set on the contact beats any selected template.
        contact.messageFor(type)?.takeIf { it.isNotBlank() }?.let { return it }
        // The template must also be tagged with this occasion and have a body.
        selectedByOccasion[type]
            ?.takeIf { it.occasionType == type && it.body.isNotBlank() }
            ?.let { return it.body }
        return fallbackBody(type)
    }

    /**
     * The {OCCASION} placeholder gets the lowercased label.
     */
    fun render(
        contact: Contact,
        type: OccasionType,
        selectedByOccasion: Map<OccasionType, MessageTemplate>,
    ): String =
        TemplateRenderer.render(
            template = resolveBody(contact, type, selectedByOccasion),
            name = contact.name,
            relation = contact.relation,
            occasion = type.label.lowercase(),
        )

    /**
     * Uses the first preset; first() throws if that preset list is empty.
     */
    fun fallbackBody(type: OccasionType): String = when (type) {
        OccasionType.BIRTHDAY -> MessageTemplate.BIRTHDAY_PRESETS.first().body
        OccasionType.ANNIVERSARY -> MessageTemplate.ANNIVERSARY_PRESETS.first().body
    }
}
