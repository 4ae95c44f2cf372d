package com.example.birthdaymanager

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.example.birthdaymanager.PeopleSupport.addPerson
import com.example.birthdaymanager.PeopleSupport.answerPicker
import com.example.birthdaymanager.PeopleSupport.cacheFile
import com.example.birthdaymanager.PeopleSupport.storedPeople
import com.example.birthdaymanager.TestSupport.waitFor
import com.example.birthdaymanager.presentation.MainActivity
import java.io.File
import java.time.LocalDate
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Excel export, sample file and import, from the People tab's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExcelTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openMenu(item: String) {
        TestSupport.signIn(rule, "excel@gmail.com")
        PeopleSupport.openTab(rule, "People")
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText(item).performClick()
    }

    /** The data rows of the workbook's first sheet: each row's cells as text. */
    private fun rows(file: File): List<List<String>> {
        DataSupport.waitUntil { file.length() > 0 }
        return XSSFWorkbook(file).use { book ->
            val sheet = book.getSheetAt(0)
            (1..sheet.lastRowNum).map { r -> sheet.getRow(r).map { it.stringCellValue } }
        }
    }

    @Test
    fun exportWritesEveryPersonToTheChosenXlsx() {
        addPerson("Asha Rao", "+919876543210", LocalDate.of(1990, 5, 17), relation = "Family")
        addPerson("Bela Singh", "+919812345678", LocalDate.of(1995, 1, 2), LocalDate.of(2020, 2, 3))
        addPerson("Chetan Das", "+919800011122", LocalDate.of(1985, 12, 30), relation = "Relative")
        openMenu("Export to Excel")
        val file = cacheFile("export.xlsx")
        answerPicker(rule, Intent.ACTION_CREATE_DOCUMENT, file)

        assertEquals(
            listOf(
                listOf("Asha Rao", "9876543210", "91", "17-05-1990", "", "Family"),
                listOf("Bela Singh", "9812345678", "91", "02-01-1995", "03-02-2020", "Friend"),
                listOf("Chetan Das", "9800011122", "91", "30-12-1985", "", "Relative"),
            ),
            rows(file).sortedBy { it[0] },
        )
    }

    @Test
    fun sampleFileIsWrittenToTheChosenXlsx() {
        openMenu("Download sample template")
        val file = cacheFile("sample.xlsx")
        answerPicker(rule, Intent.ACTION_CREATE_DOCUMENT, file)

        assertEquals(listOf("Amit Kumar", "Pooja Sharma", "Rahul Verma"), rows(file).map { it[0] })
    }

    @Test
    fun importPreviewsValidAndInvalidRowsAndImportsTheValidOnes() {
        val file = cacheFile("import.xlsx")
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet("People")
            // Column C has no cell at all (later columns must keep their own index).
            listOf(
                listOf("Name", "Mobile Number", null, "Country Code", "Birth Date", "Anniversary Date", "Relation"),
                listOf("Ravi Kumar", "9876500011", null, "91", "20-08-1995", "", "Friend"),
                listOf("Sita Devi", "+919876500012", null, "", "16/08/1998", "12-12-2018", "Family"),
                listOf("Mohan Lal", "9876500013", null, "91", "", "05-03-2015", "Relative"),
                listOf("Gita Rani", "12345", null, "91", "01-01-1990", "", "Friend"),
            ).forEachIndexed { r, cells ->
                sheet.createRow(r).apply { cells.forEachIndexed { c, v -> if (v != null) createCell(c).setCellValue(v) } }
            }
            // Formulas whose results are a number and a date, saved with their results as Excel does.
            sheet.createRow(5).apply {
                createCell(0).setCellValue("Neha Joshi")
                createCell(1).cellFormula = "9876500000+14"
                createCell(4).apply {
                    cellFormula = "DATE(1992,4,9)"
                    cellStyle = book.createCellStyle().apply { dataFormat = book.createDataFormat().getFormat("dd-mm-yyyy") }
                }
            }
            book.creationHelper.createFormulaEvaluator().evaluateAll()
            file.outputStream().use(book::write)
        }
        openMenu("Import from Excel")
        waitFor(rule, "Select .xlsx")
        rule.onNodeWithText("Select .xlsx").performClick()
        answerPicker(rule, Intent.ACTION_OPEN_DOCUMENT, file)

        waitFor(rule, "Total rows: 5")
        rule.onNodeWithText("Valid: 4").assertExists()
        rule.onNodeWithText("Invalid: 1").assertExists()
        rule.onNodeWithText("Row 5: Gita Rani — Invalid mobile number for India").assertExists()
        assertEquals(0, storedPeople().size)

        rule.onNodeWithText("Import Valid Contacts").performScrollTo().performClick()
        waitFor(rule, "Imported 4 contacts", substring = true)
        assertEquals(
            listOf(
                listOf("Mohan Lal", "+919876500013", null, LocalDate.of(2015, 3, 5), "Relative"),
                listOf("Neha Joshi", "+919876500014", LocalDate.of(1992, 4, 9), null, "Other"),
                listOf("Ravi Kumar", "+919876500011", LocalDate.of(1995, 8, 20), null, "Friend"),
                listOf("Sita Devi", "+919876500012", LocalDate.of(1998, 8, 16), LocalDate.of(2018, 12, 12), "Family"),
            ),
            storedPeople().map { listOf(it.name, it.mobileNumber, it.birthDate, it.anniversaryDate, it.relation) }.sortedBy { it[0] as String },
        )
    }
}
