package com.example.birthdaymanager.integration.drive

import com.google.gson.annotations.SerializedName

/** Top-level JSON backup document. */
data class BackupPayload(
    @SerializedName("version") val version: Int,
    @SerializedName("exportedAt") val exportedAt: Long,
    @SerializedName("contacts") val contacts: List<ContactSnapshot>,
    @SerializedName("templates") val templates: List<TemplateSnapshot>,
    @SerializedName("history") val history: List<HistorySnapshot>
)
