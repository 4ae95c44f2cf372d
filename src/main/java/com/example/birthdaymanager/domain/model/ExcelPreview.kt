/*
 * Summarises a spreadsheet import: total row count, accepted rows, and duplicate and invalid
 * issues.
 */
package com.example.birthdaymanager.domain.model

data class ExcelPreview(
    val totalRows: Int,
    val valid: List<ExcelRow>,
    val duplicates: List<ExcelIssue>,
    val invalid: List<ExcelIssue>,
)
