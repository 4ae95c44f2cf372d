/*
 * Tracks a bulk send in progress: position, counts, failed names and completion.
 */
package com.example.birthdaymanager.domain.model

data class SendProgress(
    val current: Int,
    val total: Int,
    val currentName: String,
    val sent: Int,
    val failed: Int,
    val failedNames: List<String>,
    val finished: Boolean
)
