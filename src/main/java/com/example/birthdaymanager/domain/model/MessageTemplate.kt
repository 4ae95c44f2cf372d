/*
 * Models a greeting message template: a titled body that may hold the placeholder tokens, flags
 * for whether it is built in and currently selected, and the occasion it belongs to. The companion
 * object defines the token strings and the built-in presets, three per occasion. In each preset
 * list only the first entry is marked selected. PRESETS joins both lists so every preset comes
 * from one place.
 */
package com.example.birthdaymanager.domain.model

data class MessageTemplate(
    val id: Long = 0,
    val title: String,
    val body: String,
    val isPreset: Boolean,
    val isSelected: Boolean,
    val occasionType: OccasionType = OccasionType.BIRTHDAY
) {
    companion object {
        // Placeholder tokens used in template bodies.
        const val NAME_TOKEN = "{NAME}"
        const val RELATION_TOKEN = "{RELATION}"
        const val OCCASION_TOKEN = "{OCCASION}"

        /**
         * The body of the first anniversary preset.
         */
        const val DEFAULT_ANNIVERSARY = "💍 शादी की सालगिरह की हार्दिक शुभकामनाएँ {NAME} जी! आपका साथ हमेशा प्यार और खुशियों से भरा रहे। 🎉"

        /**
         * Presets leave id at its default of 0. Only "Simple" has isSelected true, so the birthday
         * set starts with exactly one chosen template.
         */
        val BIRTHDAY_PRESETS: List<MessageTemplate> = listOf(
            MessageTemplate(
                title = "Simple",
                body = "🎂 जन्मदिन की हार्दिक शुभकामनाएँ {NAME} जी! आपका जीवन खुशियों, सफलता और अच्छे स्वास्थ्य से भरा रहे। 🎉",
                isPreset = true,
                isSelected = true,
                occasionType = OccasionType.BIRTHDAY
            ),
            MessageTemplate(
                title = "Friendly",
                body = "🎉 Happy Birthday {NAME}! भगवान आपको हमेशा खुश रखें और आपकी सभी इच्छाएँ पूरी हों। जन्मदिन की ढेरों शुभकामनाएँ! 🎂❤️",
                isPreset = true,
                isSelected = false,
                occasionType = OccasionType.BIRTHDAY
            ),
            MessageTemplate(
                title = "Traditional",
                body = "🙏 {NAME} जी को जन्मदिन की हार्दिक शुभकामनाएँ। ईश्वर आपको उत्तम स्वास्थ्य, सुख, समृद्धि एवं दीर्घायु प्रदान करें। 🎂",
                isPreset = true,
                isSelected = false,
                occasionType = OccasionType.BIRTHDAY
            )
        )

        /**
         * The first body reuses DEFAULT_ANNIVERSARY, so that constant and this preset cannot drift
         * apart. "Simple" is again the only selected entry.
         */
        val ANNIVERSARY_PRESETS: List<MessageTemplate> = listOf(
            MessageTemplate(
                title = "Simple",
                body = DEFAULT_ANNIVERSARY,
                isPreset = true,
                isSelected = true,
                occasionType = OccasionType.ANNIVERSARY
            ),
            MessageTemplate(
                title = "Friendly",
                body = "🎉 Happy Anniversary {NAME}! भगवान आपके रिश्ते को हमेशा प्यार, समझ और खुशियों से भरा रखें। सालगिरह की ढेरों शुभकामनाएँ! 💍❤️",
                isPreset = true,
                isSelected = false,
                occasionType = OccasionType.ANNIVERSARY
            ),
            MessageTemplate(
                title = "Traditional",
                body = "🙏 {NAME} जी को शादी की सालगिरह की हार्दिक शुभकामनाएँ। ईश्वर आपके दाम्पत्य जीवन को सुख, समृद्धि एवं अटूट प्रेम प्रदान करें। 💍",
                isPreset = true,
                isSelected = false,
                occasionType = OccasionType.ANNIVERSARY
            )
        )

        /**
         * Holds six entries, with the birthday presets first and then the anniversary ones. Titles
         * repeat across occasions, so pair a title with occasionType to tell presets apart.
         */
        val PRESETS: List<MessageTemplate> = BIRTHDAY_PRESETS + ANNIVERSARY_PRESETS
    }
}
