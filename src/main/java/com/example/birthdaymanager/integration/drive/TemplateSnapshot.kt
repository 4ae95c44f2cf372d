/*
 * Immutable value holding a template's title, body, preset and selected flags, and occasion type.
 */
package com.example.birthdaymanager.integration.drive

data class TemplateSnapshot(
    val title: String,
    val body: String,
    val isPreset: Boolean,
    val isSelected: Boolean,
    val occasionType: String = "BIRTHDAY",
)
