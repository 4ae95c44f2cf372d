/*
 * Holds one person's editor form as an immutable value: the editable fields, the stored id and
 * createdAt, and an error message and saving flag for the screen. contentKey folds the editable
 * fields into one string so that two states can be compared.
 */
package com.example.birthdaymanager.presentation.people

import com.example.birthdaymanager.domain.model.CountryCode
import java.time.LocalDate

data class EditorState(
    val id: Long = 0L,
    val name: String = "",
    val mobile: String = "",
    val country: CountryCode = CountryCode.INDIA,
    val birthDate: LocalDate? = null,
    val anniversaryDate: LocalDate? = null,
    val relation: String = "Friend",
    val message: String = "",
    val anniversaryMessage: String = "",
    val usesWhatsApp: Boolean = true,
    val createdAt: Long = 0L,
    val error: String? = null,
    val saving: Boolean = false
) {
    /**
     * The default id of 0 marks a new entry; any other id means an existing record is being
     * edited.
     */
    val isEdit: Boolean get() = id != 0L

    // Joins the trimmed editable fields into one "|"-separated key; id, createdAt, error and saving are left out.
    fun contentKey(): String = listOf(
        name.trim(), mobile.trim(), country.dialCode, birthDate?.toString().orEmpty(),
        anniversaryDate?.toString().orEmpty(), relation.trim(), message.trim(),
        anniversaryMessage.trim(), usesWhatsApp.toString()
    ).joinToString("|")
}
