/*
 * Builds Excel workbooks of contacts with Apache POI and writes them to a content Uri. Both export
 * and writeSample follow the same steps: a header row, then data rows, then the relation dropdown,
 * then column sizing, then the write. Every row uses the same six column positions as the header,
 * so writeHeader, the data writers and RELATION_COL must change together. Each call creates and
 * closes its own workbook, so no workbook state is shared between calls.
 */
package com.example.birthdaymanager.integration.excel

import android.content.Context
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.RelationCategory
import com.example.birthdaymanager.utils.PhoneNumberNormalizer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton
import org.apache.poi.ss.usermodel.DataValidation
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.util.CellRangeAddressList
import org.apache.poi.xssf.usermodel.XSSFDataValidation
import org.apache.poi.xssf.usermodel.XSSFWorkbook

@Singleton
class ExcelExporter @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Both written dates and the sample strings use this pattern, so 20 Aug 1995 becomes
     * "20-08-1995".
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy")

    fun export(contacts: List<Contact>, destination: android.net.Uri) {
        XSSFWorkbook().use { workbook ->
            val sheet = workbook.createSheet("People")
            val header = sheet.createRow(0)
            writeHeader(header)

            // Row 0 holds the header, so contact i goes to row i + 1.
            contacts.forEachIndexed { rowIndex, contact ->
                val row = sheet.createRow(rowIndex + 1)
                // Only digits are kept, and a blank result falls back to "91": "+91" gives "91",
                // and "" or "+" also give "91".
                val code = contact.countryCode.filter { it.isDigit() }.ifBlank { "91" }
                val national = PhoneNumberNormalizer.nationalNumber(contact.mobileNumber, code)
                row.createCell(0).setCellValue(contact.name)
                row.createCell(1).setCellValue(national)
                row.createCell(2).setCellValue(code)
                // A missing date leaves an empty string in the cell rather than leaving the cell
                // out.
                row.createCell(3).setCellValue(contact.birthDate?.format(dateFormat).orEmpty())
                row.createCell(4).setCellValue(contact.anniversaryDate?.format(dateFormat).orEmpty())
                row.createCell(RELATION_COL).setCellValue(normalizeRelationForExcel(contact.relation))
            }

            addRelationDropdown(workbook, sheet)
            autosize(sheet)

            // If the resolver returns no stream, the elvis operator raises IllegalStateException
            // and nothing is written.
            context.contentResolver.openOutputStream(destination)?.use { output ->
                workbook.write(output)
            } ?: throw IllegalStateException("Unable to write Excel file")
        }
    }

    fun writeSample(destination: android.net.Uri) {
        XSSFWorkbook().use { workbook ->
            val sheet = workbook.createSheet("People")
            val header = sheet.createRow(0)
            writeHeader(header)

            writeSampleRow(sheet, 1, "Amit Kumar", "9876543210", "91", "20-08-1995", "", "Friend")
            writeSampleRow(sheet, 2, "Pooja Sharma", "9876543211", "91", "16-08-1998", "12-12-2018", "Relative")
            writeSampleRow(sheet, 3, "Rahul Verma", "9876543212", "91", "", "05-03-2015", "Family")

            addRelationDropdown(workbook, sheet)
            autosize(sheet)

            context.contentResolver.openOutputStream(destination)?.use { output ->
                workbook.write(output)
            } ?: throw IllegalStateException("Unable to write sample Excel file")
        }
    }

    private fun writeSampleRow(
        sheet: org.apache.poi.xssf.usermodel.XSSFSheet,
        rowIndex: Int,
        name: String,
        mobile: String,
        code: String,
        birth: String,
        anniversary: String,
        relation: String,
    ) {
        val row = sheet.createRow(rowIndex)
        row.createCell(0).setCellValue(name)
        row.createCell(1).setCellValue(mobile)
        row.createCell(2).setCellValue(code)
        row.createCell(3).setCellValue(birth)
        row.createCell(4).setCellValue(anniversary)
        row.createCell(RELATION_COL).setCellValue(relation)
    }

    private fun writeHeader(header: Row) {
        listOf("Name", "Mobile Number", "Country Code", "Birth Date", "Anniversary Date", "Relation")
            .forEachIndexed { index, label -> header.createCell(index).setCellValue(label) }
    }

    /**
     * Must run once per workbook, because it creates a sheet with the fixed name LISTS_SHEET. It
     * writes one option per row in column A of that hidden sheet and names the range. With 4
     * options the name refers to '_Lists'!$A$1:$A$4.
     */
    private fun addRelationDropdown(workbook: XSSFWorkbook, sheet: org.apache.poi.xssf.usermodel.XSSFSheet) {
        val options = RelationCategory.selectable
        val hidden = workbook.createSheet(LISTS_SHEET)
        options.forEachIndexed { rowIndex, option ->
            hidden.createRow(rowIndex).createCell(0).setCellValue(option)
        }
        workbook.setSheetHidden(workbook.getSheetIndex(hidden), true)

        val relationRange = workbook.createName()
        relationRange.nameName = RELATION_NAMED_RANGE
        relationRange.refersToFormula = "'$LISTS_SHEET'!\$A\$1:\$A\$${options.size}"

        val dataValidationHelper = sheet.dataValidationHelper
        val constraint = dataValidationHelper.createFormulaListConstraint(relationRange.nameName)
        // The range covers 0-based rows 1 to 1000 in the relation column, so the header is not
        // validated and only rows below it get the list.
        val cellRange = CellRangeAddressList(1, 1000, RELATION_COL, RELATION_COL)
        val validation = dataValidationHelper.createValidation(constraint, cellRange) as XSSFDataValidation
        validation.showErrorBox = true
        validation.errorStyle = DataValidation.ErrorStyle.STOP
        validation.createErrorBox("Invalid Relation", "Choose Family, Friend, Relative, or Other from the list.")
        validation.suppressDropDownArrow = true
        validation.showPromptBox = false
        // Blank relation cells are accepted, while any other value outside the list is rejected by
        // the STOP error box.
        validation.emptyCellAllowed = true
        sheet.addValidationData(validation)
    }

    private fun autosize(sheet: org.apache.poi.xssf.usermodel.XSSFSheet) {
        // Columns 0..5 match the six header labels.
        for (column in 0..5) {
            // A failure while auto-sizing is ignored, and the minimum width below still applies.
            runCatching { sheet.autoSizeColumn(column) }
            // POI measures width in 1/256 of a character, so 4000 sets a minimum of about 15
            // characters.
            if (sheet.getColumnWidth(column) < 4000) sheet.setColumnWidth(column, 4000)
        }
    }

    private fun normalizeRelationForExcel(raw: String): String {
        // A trimmed value that matches an option, ignoring case, is returned in the list's own
        // spelling. Otherwise the stored value is mapped through the enum, and both OTHER and ALL
        // become "Other".
        RelationCategory.selectable.firstOrNull { it.equals(raw.trim(), ignoreCase = true) }?.let { return it }
        return when (RelationCategory.fromStored(raw)) {
            RelationCategory.FAMILY -> "Family"
            RelationCategory.FRIENDS -> "Friend"
            RelationCategory.RELATIVES -> "Relative"
            RelationCategory.OTHER, RelationCategory.ALL -> "Other"
        }
    }

    /**
     * Creates the exports directory under the app cache if needed and returns a File inside it.
     * The file itself is not created.
     */
    fun cacheFile(name: String): File = File(context.cacheDir, "exports").apply { mkdirs() }.let { File(it, name) }

    companion object {
        /**
         * Index 5 is the sixth header column, "Relation", and the dropdown range is set on this
         * same column.
         */
        private const val RELATION_COL = 5
        private const val LISTS_SHEET = "_Lists"
        private const val RELATION_NAMED_RANGE = "RelationOptions"
    }
}
