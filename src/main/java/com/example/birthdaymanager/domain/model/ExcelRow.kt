/*
 * Holds one contact row parsed from a spreadsheet, keeping its row number; only birthDate and the
 * two anniversary fields are nullable, and WhatsApp use defaults to true.
 */
package com.example.birthdaymanager.domain.model

import java.time.LocalDate

data class ExcelRow(
    val rowNumber: Int,
    val name: String,
    val mobileNumber: String,
    val countryCode: String,
    val birthDate: LocalDate?,
    val anniversaryDate: LocalDate? = null,
    val relation: String,
    val message: String?,
    val anniversaryMessage: String? = null,
    val usesWhatsApp: Boolean = true
)
