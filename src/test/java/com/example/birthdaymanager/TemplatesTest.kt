package com.example.birthdaymanager

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import com.example.birthdaymanager.SendSupport.birthdayIn
import com.example.birthdaymanager.TestSupport.waitFor
import com.example.birthdaymanager.data.local.mapper.toDomain
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 11: message templates (job U15), reached from Settings. Default screen size: with a size qualifier, a text field in a dialog never idles under Robolectric (its issue 8460). */
@RunWith(RobolectricTestRunner::class)
class TemplatesTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openTemplates() {
        TestSupport.signIn(rule, "templates@gmail.com")
        SettingsSupport.openSettingsRow(rule, "Message templates")
        waitFor(rule, "Birthday templates")
        waitFor(rule, "Simple")
    }

    /**
     * Scrolls the list to the card showing [text] (the default screen shows only a few), waiting
     * for the list to show what was just stored.
     */
    private fun show(text: String) {
        rule.waitUntil(10_000) { runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess }
    }

    /** Fills the open editor's body (and title when given) and saves. */
    private fun write(body: String, title: String? = null) {
        title?.let { rule.onNodeWithText("Title").performTextReplacement(it) }
        rule.onNodeWithText("Message body").performTextReplacement(body)
        rule.onNodeWithText("Save").performClick()
        DataSupport.waitUntil { stored().any { it.body == body } }
        show(body)
    }

    private fun stored(): List<MessageTemplate> =
        runBlocking { PeopleSupport.database().messageTemplateDao().getAll().map { it.toDomain() } }

    @Test
    fun aNewBirthdayTemplateIsListedPreviewedEditedAndDeleted() {
        openTemplates()
        rule.onNodeWithText("New template").performClick()
        write("Happy birthday {NAME}, from the office!", title = "Office")

        rule.onNodeWithText("Happy birthday {NAME}, from the office!").performClick()
        waitFor(rule, "Happy birthday Amit, from the office!")
        rule.onNodeWithText("Close").performClick()

        show("Happy birthday {NAME}, from the office!")
        rule.onAllNodesWithText("Edit").onLast().performClick()
        write("Dear {NAME}, many happy returns!")
        assertEquals("Dear {NAME}, many happy returns!", stored().single { it.title == "Office" }.body)

        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Office").fetchSemanticsNodes().isEmpty() }
        DataSupport.waitUntil { stored().none { it.title == "Office" } }
    }

    @Test
    fun resetPutsBackThePresetText() {
        openTemplates()
        rule.onAllNodesWithText("Edit").onFirst().performClick()
        write("Changed wish for {NAME}")
        rule.onAllNodesWithText("Reset").onFirst().performClick()
        DataSupport.waitUntil { stored().any { it.body == MessageTemplate.BIRTHDAY_PRESETS.first().body } }
        show(MessageTemplate.BIRTHDAY_PRESETS.first().body)
        assertFalse(TestSupport.has(rule, "Changed wish"))
        assertEquals(MessageTemplate.BIRTHDAY_PRESETS.first().body, stored().first { it.title == "Simple" }.body)
    }

    /** The template chosen as active is the text Today prepares for a person whose birthday is today. */
    @Test
    fun theActiveTemplateIsTheOneTodayPrepares() {
        openTemplates()
        rule.onNodeWithText("New template").performClick()
        write("Office wishes to {NAME}!", title = "Office")
        rule.onAllNodesWithText("Use this").onLast().performClick()
        DataSupport.waitUntil { stored().filter { it.isSelected && it.occasionType == OccasionType.BIRTHDAY }.map { it.title } == listOf("Office") }

        SendSupport.addPeople(rule, "Ravi" to birthdayIn(0))
        rule.onNodeWithContentDescription("Back").performClick()
        PeopleSupport.openTab(rule, "Home")
        rule.onNodeWithText("Open Today to send via WhatsApp").performClick()
        waitFor(rule, "Office wishes to Ravi!")
    }
}
