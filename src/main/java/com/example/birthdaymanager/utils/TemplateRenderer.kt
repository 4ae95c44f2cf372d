/*
 * Fills a template's name, relation and occasion tokens, using "Friend" when name or relation is
 * blank after trimming; occasion is inserted unchanged.
 */
package com.example.birthdaymanager.utils

import com.example.birthdaymanager.domain.model.MessageTemplate

object TemplateRenderer {

    fun render(
        template: String,
        name: String,
        relation: String,
        occasion: String = "birthday"
    ): String {
        return template
            .replace(MessageTemplate.NAME_TOKEN, name.trim().ifBlank { "Friend" })
            .replace(MessageTemplate.RELATION_TOKEN, relation.trim().ifBlank { "Friend" })
            .replace(MessageTemplate.OCCASION_TOKEN, occasion)
    }
}
