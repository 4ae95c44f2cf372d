package com.example.birthdaymanager.utils

object TemplateRenderer {

    fun render(
        template: String,
        name: String,
        relation: String,
        occasion: String = "birthday"
    ): String {
        // A blank name or relation becomes "Friend"; the occasion is inserted unchanged.
        return template
            .replace("{NAME}", name.trim().ifBlank { "Friend" })
            .replace("{RELATION}", relation.trim().ifBlank { "Friend" })
            .replace("{OCCASION}", occasion)
    }
}
