package com.example.birthdaymanager.domain.model

/**
 * Relation categories for contacts; [fromStored] maps stored relation strings onto them.
 */
enum class RelationCategory(val label: String) {
    /**
     * ALL serves as a filter choice only, since fromStored never returns it.
     */
    ALL("All"),
    FAMILY("Family"),
    FRIENDS("Friends"),
    RELATIVES("Relatives"),
    OTHER("Other");

    companion object {
        /** Relation labels a user can pick. */
        val selectable: List<String> = listOf("Family", "Friend", "Relative", "Other")

        /** Maps a stored relation string onto a RelationCategory. */
        fun fromStored(value: String): RelationCategory {
            // Trimming and lowercasing makes " FAMILY " match too. Unknown or empty strings map to
            // OTHER.
            return when (value.trim().lowercase()) {
                "family" -> FAMILY
                "friend", "friends" -> FRIENDS
                "relative", "relatives" -> RELATIVES
                else -> OTHER
            }
        }
    }
}
