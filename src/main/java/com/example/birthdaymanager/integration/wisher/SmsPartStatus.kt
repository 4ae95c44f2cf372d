/*
 * Tracks how many of a multipart SMS's parts were sent, plus failure.
 */
package com.example.birthdaymanager.integration.wisher

internal data class SmsPartStatus(
    val totalParts: Int,
    val phoneNumber: String,
    var sentParts: Int = 0,
    var failed: Boolean = false
)
