/*
 * One rejected spreadsheet row, kept as its row number, name and reason text.
 */
package com.example.birthdaymanager.domain.model

data class ExcelIssue(val rowNumber: Int, val name: String, val reason: String)
