/*
 * Outcome of a phone normalization: either the E.164 parts or an error message.
 */
package com.example.birthdaymanager.utils

data class PhoneNormalizationResult(
    val success: Boolean,
    val e164: String? = null,
    val nationalNumber: String? = null,
    val countryDialCode: String? = null,
    val error: String? = null
)
