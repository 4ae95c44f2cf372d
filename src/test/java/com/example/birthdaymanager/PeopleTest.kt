package com.example.birthdaymanager

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.example.birthdaymanager.PeopleSupport.addPerson
import com.example.birthdaymanager.PeopleSupport.storedPeople
import com.example.birthdaymanager.presentation.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PeopleTest {

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val names = listOf("Asha Rao", "Bela Singh", "Chetan Das")

    /** The people's names as the list shows them, top to bottom. */
    private fun shown(): List<String> = names
        .mapNotNull { name -> rule.onAllNodesWithText(name).fetchSemanticsNodes().firstOrNull()?.let { name to it.boundsInRoot.top } }
        .sortedBy { it.second }.map { it.first }

    private fun search(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.waitForIdle()
    }

    @Test
    fun peopleAreFoundByPartOfNameOrNumberSortedFilteredAndDeletedAfterConfirming() {
        val today = LocalDate.now()
        val start = System.currentTimeMillis()
        // Asha: birthday in 10 days, added first. Bela: in 5 days, added last. Chetan: birthday in
        // 30 days but anniversary tomorrow.
        addPerson("Asha Rao", "+919876543210", today.plusDays(10).minusYears(30), relation = "Family", createdAt = start - 3000)
        addPerson("Bela Singh", "+919812345678", today.plusDays(5).minusYears(25), relation = "Friend", createdAt = start - 1000)
        addPerson("Chetan Das", "+919800011122", today.plusDays(30).minusYears(40), today.plusDays(1).minusYears(5), relation = "Relative", createdAt = start - 2000)
        TestSupport.signIn(rule)
        PeopleSupport.openTab(rule, "People")
        TestSupport.waitFor(rule, "Chetan Das")
        assertEquals(names, shown()) // Name A–Z at first

        search("ela S")
        rule.waitUntil(5_000) { shown() == listOf("Bela Singh") }
        search("0011")
        rule.waitUntil(5_000) { shown() == listOf("Chetan Das") }
        search("")
        rule.waitUntil(5_000) { shown().size == 3 }

        rule.onNodeWithText("Soonest first").performClick()
        rule.waitUntil(5_000) { shown() == listOf("Chetan Das", "Bela Singh", "Asha Rao") }
        rule.onNodeWithText("Recently added").performClick()
        rule.waitUntil(5_000) { shown() == listOf("Bela Singh", "Chetan Das", "Asha Rao") }
        rule.onNodeWithText("Name A–Z").performClick()
        rule.waitUntil(5_000) { shown() == names }

        rule.onNodeWithText("⚓ Filter").performClick() // Family
        rule.waitUntil(5_000) { shown() == listOf("Asha Rao") }
        rule.onNodeWithText("⚓ Family").performClick() // Friends
        rule.waitUntil(5_000) { shown() == listOf("Bela Singh") }

        // Delete asks first: Cancel keeps her, "Move to Trash" deletes her.
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        rule.onNodeWithText("Delete Bela Singh?").assertExists()
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        assertEquals(3, storedPeople().size)
        rule.onAllNodesWithContentDescription("Delete")[0].performClick()
        rule.onNodeWithText("Move to Trash").performClick()
        rule.waitUntil(5_000) { shown().isEmpty() }
        assertEquals(listOf("Asha Rao", "Chetan Das"), storedPeople().map { it.name }.sorted())
    }
}
