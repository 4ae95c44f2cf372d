package com.example.birthdaymanager

import android.Manifest
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.example.birthdaymanager.PeopleSupport.addPerson
import com.example.birthdaymanager.PeopleSupport.storedPeople
import com.example.birthdaymanager.TestSupport.waitFor
import com.example.birthdaymanager.presentation.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Add, pick from contacts, leave with changes and edit a person. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ContactEditorTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun field(label: String): SemanticsNodeInteraction = rule.onNode(hasSetTextAction() and hasText(label))

    private fun openAdd() {
        rule.onNodeWithContentDescription("Add").performClick()
        waitFor(rule, "Add Person")
    }

    private fun start(email: String) {
        TestSupport.signIn(rule, email)
        PeopleSupport.openTab(rule, "People")
    }

    /** Types [date] into the birth-date picker's text input (MM/dd/yyyy) and confirms. */
    private fun pickBirthDate(date: LocalDate) {
        rule.onNodeWithContentDescription("Pick birth date").performClick()
        rule.onNodeWithContentDescription("Switch to text input mode").performClick()
        rule.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
            .performTextInput("%02d%02d%d".format(date.monthValue, date.dayOfMonth, date.year))
        rule.onNodeWithText("OK").performClick()
    }

    /** Fills a new person's name, mobile number and birth date in the open editor and saves. */
    private fun fillAndSave(name: String, mobile: String, birthDate: LocalDate) {
        field("Name").performTextInput(name)
        field("Mobile Number").performTextInput(mobile)
        pickBirthDate(birthDate)
        rule.onNodeWithText("Save Person").performScrollTo().performClick()
    }

    @Test
    fun addingAPersonRejectsAnInvalidNumberThenSavesItNormalisedAndShowsItInPeople() {
        start("editor-add@gmail.com")
        openAdd()
        fillAndSave("Ravi Kumar", "12345", LocalDate.of(1995, 8, 20))
        waitFor(rule, "Invalid mobile number for India")
        rule.onNodeWithText("Add Person").assertExists()
        assertEquals(0, storedPeople().size)

        field("Mobile Number").performTextReplacement("98765 00011")
        rule.onNodeWithText("Save Person").performScrollTo().performClick()
        waitFor(rule, "👥 People")
        waitFor(rule, "Ravi Kumar")
        val saved = storedPeople().single()
        assertEquals(listOf("Ravi Kumar", "+919876500011", "91", LocalDate.of(1995, 8, 20)),
            listOf(saved.name, saved.mobileNumber, saved.countryCode, saved.birthDate))
    }

    @Test
    fun editingChangesTheStoredPerson() {
        val id = addPerson("Asha Rao", "+919876543210", LocalDate.of(1990, 5, 17))
        start("editor-edit@gmail.com")
        waitFor(rule, "Asha Rao")
        rule.onNodeWithText("Asha Rao").performClick()
        waitFor(rule, "Edit Person")
        field("Mobile Number").assertTextContains("9876543210")
        field("Name").performTextReplacement("Asha Menon")
        field("Mobile Number").performTextReplacement("9812345678")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        waitFor(rule, "👥 People") // back on the list once the save is stored
        waitFor(rule, "Asha Menon")

        val saved = storedPeople().single()
        assertEquals(listOf(id, "Asha Menon", "+919812345678", LocalDate.of(1990, 5, 17)),
            listOf(saved.id, saved.name, saved.mobileNumber, saved.birthDate))
    }

    /** A number that another person already has is refused, on add and on edit. */
    @Test
    fun aNumberThatAnotherPersonHasIsRefused() {
        addPerson("Asha Rao", "+919876543210", LocalDate.of(1990, 5, 17))
        addPerson("Ravi Kumar", "+919845011223", LocalDate.of(1994, 12, 17))
        start("editor-duplicate@gmail.com")
        openAdd()
        fillAndSave("Ravi K", "98450 11223", LocalDate.of(1994, 12, 17))
        waitFor(rule, "Another person already has this number")
        assertEquals(2, storedPeople().size)

        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Discard").performClick()
        waitFor(rule, "Asha Rao")
        rule.onNodeWithText("Asha Rao").performClick()
        waitFor(rule, "Edit Person")
        field("Mobile Number").performTextReplacement("9845011223")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        waitFor(rule, "Another person already has this number")
        assertEquals(listOf("+919845011223", "+919876543210"), storedPeople().map { it.mobileNumber }.sorted())

        field("Mobile Number").performTextReplacement("9876543210") // her own number again
        field("Name").performTextReplacement("Asha Menon")
        rule.onNodeWithText("Save").performScrollTo().performClick()
        waitFor(rule, "👥 People") // back on the list once the save is stored
        waitFor(rule, "Asha Menon")
        assertEquals(listOf("Asha Menon", "Ravi Kumar"), storedPeople().map { it.name }.sorted())
    }

    /**
     * On a tablet-wide screen: at phone width the picker dialog (its Search field) re-lays out its
     * window forever under Robolectric, so Compose never gets idle once it opens.
     */
    @Test
    @Config(qualifiers = "sw600dp-w800dp-h1280dp")
    fun pickingAPhoneContactFillsNameAndNumber() {
        shadowOf(DataSupport.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        PeopleSupport.putPhoneContacts("Meena Iyer" to "+91 98450 12345", "Arun Rao" to "+1 415 555 0100")
        start("editor-pick@gmail.com")
        openAdd()
        rule.onNodeWithContentDescription("Import from contacts").performClick()
        waitFor(rule, "Arun Rao")
        rule.onNodeWithText("Meena Iyer").performClick()
        rule.waitForIdle()

        field("Name").assertTextContains("Meena Iyer")
        field("Mobile Number").assertTextContains("9845012345")
    }

    @Test
    fun leavingWithChangesAsksFirst() {
        start("editor-leave@gmail.com")
        openAdd()
        rule.onNodeWithContentDescription("Back").performClick() // nothing changed: leaves at once
        waitFor(rule, "👥 People")
        assertFalse(TestSupport.has(rule, "You have unsaved changes"))

        openAdd()
        field("Name").performTextInput("Gita")
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } // system back
        waitFor(rule, "You have unsaved changes")
        rule.onNodeWithText("Keep editing").performClick()
        field("Name").assertTextContains("Gita")

        rule.onNodeWithText("Cancel").performScrollTo().performClick()
        waitFor(rule, "You have unsaved changes")
        rule.onNodeWithText("Discard").performClick()
        waitFor(rule, "👥 People")
        assertEquals(0, storedPeople().size)
    }
}
