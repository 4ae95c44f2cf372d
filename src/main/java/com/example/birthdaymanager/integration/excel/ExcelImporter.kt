/*
 * Reads the first sheet of an .xlsx workbook opened from a content Uri and splits its data rows
 * into valid contact rows and per-row issues for an import preview. parse finds columns by
 * matching lowercased header text against alias lists. It then reads each non-empty row through
 * cellString, checks the name, parses dates with parseDate, maps the relation and normalizes the
 * phone with PhoneNumberNormalizer. A missing header row or required column throws through error,
 * while row problems become ExcelIssue entries instead of stopping the import.
 */
package com.example.birthdaymanager.integration.excel

import android.content.Context
import android.net.Uri
import com.example.birthdaymanager.domain.model.CountryCode
import com.example.birthdaymanager.domain.model.ExcelIssue
import com.example.birthdaymanager.domain.model.ExcelPreview
import com.example.birthdaymanager.domain.model.ExcelRow
import com.example.birthdaymanager.domain.model.RelationCategory
import com.example.birthdaymanager.utils.PhoneNumberNormalizer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.xssf.usermodel.XSSFWorkbook

@Singleton
class ExcelImporter @Inject constructor(@param:ApplicationContext private val context: Context) {

    /**
     * Formats are tried in this order and the first that parses wins, so "01-02-2024" matches
     * dd-MM-yyyy and means 1 February, not 2 January. Month abbreviations for dd MMM yyyy follow
     * the default locale.
     */
    private val dateFormats = listOf(
        DateTimeFormatter.ofPattern("dd-MM-yyyy"),
        DateTimeFormatter.ofPattern("d-M-yyyy"),
        DateTimeFormatter.ofPattern("dd/MM/yyyy"),
        DateTimeFormatter.ofPattern("d/M/yyyy"),
        DateTimeFormatter.ofPattern("yyyy-MM-dd"),
        DateTimeFormatter.ofPattern("dd MMM yyyy")
    )

    /**
     * Fails with IllegalStateException when the stream, header row, name, phone or both date
     * columns are missing, and returns a preview whose duplicates list is always empty.
     */
    fun parse(uri: Uri, defaultCountry: CountryCode): ExcelPreview {
        val input = context.contentResolver.openInputStream(uri) ?: error("Unable to open Excel file")
        // Both use blocks close the workbook and stream even when a later error call throws.
        input.use { stream ->
            XSSFWorkbook(stream).use { workbook ->
                val sheet = workbook.getSheetAt(0)
                val headerRow = sheet.getRow(0) ?: error("Excel file has no header row")
                // Maps normalized header text to its column index, and toMap keeps the last column
                // when two headers share the same text.
                val headers = headerRow.map { cell -> headerName(cell) to cell.columnIndex }.toMap()

                // Each lookup takes the first alias found in the header map, so with both "mobile"
                // and "phone" present the "mobile" column is used.
                val nameIndex = headers.column("name") ?: error("Missing Name column")
                val phoneIndex = headers.column("mobile number", "mobile", "phone", "phone number")
                    ?: error("Missing Mobile Number column")
                val birthIndex = headers.column("birth date", "birthday", "dob", "date of birth")
                val anniversaryIndex = headers.column(
                    "anniversary date",
                    "marriage anniversary",
                    "wedding date",
                    "anniversary"
                )
                // Only one of the two date columns is required, but every row must still have at
                // least one date.
                if (birthIndex == null && anniversaryIndex == null) {
                    error("Missing Birth Date or Anniversary Date column")
                }
                val relationIndex = headers.column("relation")
                val countryIndex = headers.column("country code", "country", "dial code", "isd code")
                val messageIndex = headers.column("message", "custom message", "birthday message")
                val anniversaryMessageIndex = headers.column("anniversary message")
                val usesWhatsAppIndex = headers.column("uses whatsapp", "whatsapp", "on whatsapp")

                val valid = mutableListOf<ExcelRow>()
                val invalid = mutableListOf<ExcelIssue>()
                var totalRows = 0

                // Row 0 is the header, so data starts at 1; a header-only sheet has lastRowNum 0
                // and the loop runs zero times. Null and blank rows are skipped without counting
                // toward totalRows.
                for (rowIndex in 1..sheet.lastRowNum) {
                    val row = sheet.getRow(rowIndex) ?: continue
                    if (row.isEmpty()) continue
                    totalRows += 1

                    val name = row.cellString(nameIndex).trim()
                    val phone = row.cellString(phoneIndex).trim()
                    // Optional columns that are absent yield an empty string, and an empty message
                    // becomes null so no blank message is stored.
                    val countryCode = countryIndex?.let { row.cellString(it).trim() }.orEmpty()
                    val birthDateText = birthIndex?.let { row.cellString(it).trim() }.orEmpty()
                    val anniversaryDateText = anniversaryIndex?.let { row.cellString(it).trim() }.orEmpty()
                    val relation = relationIndex?.let { row.cellString(it) }.orEmpty()
                    val customMessage = messageIndex?.let { row.cellString(it) }?.takeIf { it.isNotBlank() }
                    val anniversaryMessage = anniversaryMessageIndex?.let { row.cellString(it) }?.takeIf { it.isNotBlank() }
                    // Defaults to true both when the column is absent and when the cell is blank.
                    val usesWhatsApp = usesWhatsAppIndex?.let { parseYesNo(row.cellString(it)) } ?: true

                    if (name.isBlank()) {
                        // rowIndex + 1 gives the one-based row number a spreadsheet shows, so
                        // rowIndex 1 is reported as row 2.
                        invalid.add(ExcelIssue(rowIndex + 1, name, "Name is required"))
                        continue
                    }

                    // A date column whose cell is blank or unparseable gives null here rather than
                    // an issue, and the row is rejected only if both dates are null.
                    val birthDate = birthIndex?.let { row.parseDate(birthDateText, it) }
                    val anniversaryDate = anniversaryIndex?.let { row.parseDate(anniversaryDateText, it) }
                    if (birthDate == null && anniversaryDate == null) {
                        invalid.add(ExcelIssue(rowIndex + 1, name, "Birthday or anniversary date is required"))
                        continue
                    }
                    val storedRelation = normalizeRelation(relation)

                    // Phone checks run last, so a row with several problems reports only the first
                    // one found: name, then dates, then number.
                    val normalized = PhoneNumberNormalizer.normalize(phone, defaultCountry, countryCode)
                    if (!normalized.success || normalized.e164 == null) {
                        invalid.add(ExcelIssue(rowIndex + 1, name, normalized.error ?: "Invalid mobile number"))
                    } else {
                        // countryCode falls back in order from the normalizer's dial code, to the
                        // digits of the country cell ("+91" becomes "91"), to the default
                        // country's dial code.
                        valid.add(
                            ExcelRow(
                                rowNumber = rowIndex + 1,
                                name = name,
                                mobileNumber = normalized.e164,
                                countryCode = normalized.countryDialCode?.takeIf { it.isNotBlank() }
                                    ?: countryCode.filter(Char::isDigit).takeIf { it.isNotBlank() }
                                    ?: defaultCountry.dialCode,
                                birthDate = birthDate,
                                anniversaryDate = anniversaryDate,
                                relation = storedRelation,
                                message = customMessage,
                                anniversaryMessage = anniversaryMessage,
                                usesWhatsApp = usesWhatsApp
                            )
                        )
                    }
                }

                return ExcelPreview(
                    totalRows = totalRows,
                    valid = valid,
                    duplicates = emptyList(),
                    invalid = invalid
                )
            }
        }
    }

    /**
     * Blank input becomes "Other"; a case-insensitive match against a selectable label returns
     * that label's own spelling; anything else is mapped through fromStored to a fixed label, with
     * ALL folded into "Other".
     */
    private fun normalizeRelation(raw: String): String {
        if (raw.isBlank()) return "Other"
        RelationCategory.selectable.firstOrNull { it.equals(raw.trim(), ignoreCase = true) }?.let { return it }
        return when (RelationCategory.fromStored(raw)) {
            RelationCategory.FAMILY -> "Family"
            RelationCategory.FRIENDS -> "Friend"
            RelationCategory.RELATIVES -> "Relative"
            RelationCategory.OTHER, RelationCategory.ALL -> "Other"
        }
    }

    /**
     * Only the listed tokens mean false; blank, "yes", "maybe" or any other text counts as true.
     */
    private fun parseYesNo(raw: String): Boolean {
        return when (raw.trim().lowercase(Locale.ROOT)) {
            "0", "n", "no", "sms", "text", "false" -> false
            else -> true
        }
    }

    /**
     * A date-formatted numeric cell is read directly and converted in the system default time
     * zone; otherwise the trimmed text is tried against each format, and null is returned if none
     * fits.
     */
    private fun Row.parseDate(raw: String, dateIndex: Int): LocalDate? {
        val cell = getCell(dateIndex)
        if (cell != null && cell.cellType == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
            return cell.dateCellValue.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        }
        if (raw.isBlank()) return null
        for (format in dateFormats) {
            try {
                return LocalDate.parse(raw, format)
            } catch (_: DateTimeParseException) {
                // Try the next supported format.
            }
        }
        return null
    }

    /**
     * Headers are already lowercased by headerName, so lowercasing the aliases makes the match
     * case-insensitive.
     */
    private fun Map<String, Int>.column(vararg names: String): Int? {
        return names
            .asSequence()
            .mapNotNull { name -> this[name.lowercase(Locale.ROOT)] }
            .firstOrNull()
    }

    private fun headerName(cell: Cell): String {
        return cell.cellString().trim().lowercase(Locale.ROOT)
    }

    /**
     * A missing cell at that index gives an empty string.
     */
    private fun Row.cellString(index: Int): String {
        return getCell(index)?.cellString().orEmpty()
    }

    private fun Cell.cellString(): String {
        // A formula cell is read by the type of its saved result.
        return when (if (cellType == CellType.FORMULA) cachedFormulaResultType else cellType) {
            CellType.STRING -> stringCellValue
            CellType.NUMERIC -> {
                if (DateUtil.isCellDateFormatted(this)) {
                    dateCellValue.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().toString()
                } else {
                    val value = numericCellValue
                    // Whole numbers drop the ".0", so a phone stored as 9876543210.0 reads
                    // "9876543210"; 1.5 stays "1.5".
                    if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
                }
            }
            // Boolean cells read "true" or "false", which lets parseYesNo treat a FALSE cell as
            // false.
            CellType.BOOLEAN -> booleanCellValue.toString()
            else -> ""
        }
    }

    /**
     * lastCellNum is -1 for a row with no cells, and coercing it to 0 makes the range empty so
     * that row counts as empty. Emptiness is judged by Cell.toString, not cellString.
     */
    private fun Row.isEmpty(): Boolean {
        val last = lastCellNum.toInt().coerceAtLeast(0)
        return (0 until last).none { index -> getCell(index)?.toString()?.isNotBlank() == true }
    }
}
