/*
 * Holds sent and failed counts, a silent flag, and title and body text.
 */
package com.example.birthdaymanager.integration.secondaryapp

data class AutoSmsRunResult(
    val sent: Int = 0,
    val failed: Int = 0,
    val silent: Boolean = true,
    val title: String = "",
    val body: String = ""
)
