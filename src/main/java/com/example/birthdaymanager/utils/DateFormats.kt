package com.example.birthdaymanager.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

object DateFormats {
    val display: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())
    val displayNoYear: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault())
    val iso: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
    val backupStamp: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.getDefault())
    val historyDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())

    fun monthTitle(date: LocalDate): String =
        "${date.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${date.year}"
}
