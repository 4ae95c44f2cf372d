package com.example.birthdaymanager

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.birthdaymanager.PeopleSupport.addPerson
import com.example.birthdaymanager.TestSupport.waitFor
import com.example.birthdaymanager.data.local.mapper.toEntity
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.presentation.MainActivity
import com.example.birthdaymanager.utils.DateFormats
import java.time.LocalDate
import java.time.LocalTime
import java.time.Year
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Calendar and History tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CalendarHistoryTest {

    @get:Rule(order = 0)
    val state = DataSupport.AppState()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun title(month: YearMonth) = "${month.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${month.year}"

    /** The marks (🎂, 💍) the shown month's cell for [day] carries; null when it has none. */
    private fun mark(day: Int): String? = rule.onNode(hasText("$day") and hasClickAction()).fetchSemanticsNode()
        .config[SemanticsProperties.Text].map { it.text }.singleOrNull { it != "$day" }

    private fun move(direction: String, to: YearMonth) {
        rule.onNodeWithContentDescription(direction).performClick()
        waitFor(rule, title(to))
    }

    @Test
    fun calendarMarksTheMonthsOccasionsMovesBetweenMonthsAndOpensThePerson() {
        val month = YearMonth.now()
        addPerson("Asha Rao", "+919876543210", month.atDay(10).minusYears(30))
        addPerson("Bela Singh", "+919812345678", null, month.atDay(20).minusYears(3))
        addPerson("Chetan Das", "+919800011122", month.plusMonths(1).atDay(15).minusYears(40))
        TestSupport.signIn(rule, "calendar@gmail.com")
        PeopleSupport.openTab(rule, "Calendar")
        waitFor(rule, title(month))
        rule.waitUntil(10_000) { mark(10) == "🎂" }
        assertEquals("💍", mark(20))
        assertNull(mark(15))

        move("Next", month.plusMonths(1))
        rule.waitUntil(10_000) { mark(15) == "🎂" }
        assertNull(mark(10))
        move("Previous", month)
        rule.waitUntil(10_000) { mark(10) == "🎂" }

        rule.onNode(hasText("10") and hasClickAction()).performClick()
        rule.waitUntil(10_000) { !TestSupport.has(rule, "Bela Singh") }
        rule.onNodeWithText("Asha Rao").performClick()
        waitFor(rule, "Edit Person")
        waitFor(rule, "Asha Rao")
    }

    @Test
    fun aTwentyNinthOfFebruaryIsMarkedAsTheLeapYearSettingSays() {
        addPerson("Leela Nair", "+919876543210", LocalDate.of(2000, 2, 29))
        TestSupport.signIn(rule, "calendar-leap@gmail.com")
        PeopleSupport.openTab(rule, "Calendar")
        // Forward to the next February of a year without 29 February.
        var month = YearMonth.now()
        waitFor(rule, title(month))
        while (month.month.value != 2 || Year.isLeap(month.year.toLong())) {
            month = month.plusMonths(1)
            move("Next", month)
        }
        rule.waitUntil(10_000) { mark(28) == "🎂" } // default: 28 February

        runBlocking { DataSupport.injectedReceiver().settingsRepository.setLeapYearMode(LeapYearMode.MARCH_1) }
        rule.waitUntil(10_000) { mark(28) == null }
        move("Next", month.plusMonths(1))
        rule.waitUntil(10_000) { mark(1) == "🎂" }
        assertNull(mark(29))
    }

    @Test
    fun historyListsSentAndFailedWishesNewestFirst() {
        val dao = PeopleSupport.database().messageHistoryDao()
        val day = { ago: Long -> LocalDate.now().minusDays(ago) }
        fun wish(name: String, status: MessageStatus, daysAgo: Long, type: OccasionType = OccasionType.BIRTHDAY) = runBlocking {
            val sentAt = day(daysAgo).atTime(LocalTime.now()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            dao.insert(
                MessageHistory(
                    contactId = 1, contactName = name, birthdayDate = day(daysAgo).toString(), occasionType = type,
                    message = "Happy day, $name", status = status, sentAt = sentAt,
                    errorMessage = if (status == MessageStatus.FAILED) "No SIM" else null,
                ).toEntity()
            )
        }
        wish("Ravi Kumar", MessageStatus.SENT, 3)
        wish("Sita Devi", MessageStatus.FAILED, 0, OccasionType.ANNIVERSARY)
        wish("Mohan Lal", MessageStatus.SENT, 1)
        TestSupport.signIn(rule, "history@gmail.com")
        PeopleSupport.openTab(rule, "History")
        waitFor(rule, "Ravi Kumar")

        // Each row: name, occasion and date, status; the failed one also its error.
        val top = { text: String -> rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
        val date = { ago: Long -> day(ago).format(DateFormats.historyDate) }
        val order = listOf(
            "Sita Devi", "💍 Anniversary  ·  ${date(0)}", "No SIM",
            "Mohan Lal", "🎂 Birthday  ·  ${date(1)}", "Ravi Kumar", "🎂 Birthday  ·  ${date(3)}",
        ).map(top)
        assertEquals(order.sorted(), order)
        assertTrue(top("Failed") in order[0]..order[3])
        assertEquals(2, rule.onAllNodesWithText("✓ Sent").fetchSemanticsNodes().count { it.boundsInRoot.top > order[3] })
    }
}
