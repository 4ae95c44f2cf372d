/*
 * Pairs a contact with its message text, whether it was already sent, and the occasion, which
 * defaults to birthday.
 */
package com.example.birthdaymanager.integration.secondaryapp

import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.OccasionType

data class PreparedWish(
    val contact: Contact,
    val message: String,
    val alreadySent: Boolean,
    val occasionType: OccasionType = OccasionType.BIRTHDAY
)
