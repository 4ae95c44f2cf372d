package com.example.birthdaymanager.presentation.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.presentation.components.EmptyState
import com.example.birthdaymanager.presentation.components.PersonLine
import com.example.birthdaymanager.utils.BirthdayCalculator
import com.example.birthdaymanager.utils.DateFormats
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

/**
 * Month view of birthdays and anniversaries. Days with an occasion show its emoji; the list below
 * holds the month's occasions, or only the tapped day's. A tap on a person opens its editor.
 */
@Composable
fun CalendarScreen(
    onEditContact: (Long) -> Unit,
    viewModel: CalendarViewModel = hiltViewModel(),
) {
    val people by viewModel.people.collectAsState()
    val (contacts, leapMode) = people
    var month by remember { mutableStateOf(YearMonth.now()) }
    var selected by remember { mutableStateOf<LocalDate?>(null) }

    // Each day of the shown month with its occasions; the leap-year setting decides where a
    // 29 February date falls in other years.
    val occasions: Map<LocalDate, List<Pair<Contact, OccasionType>>> = remember(contacts, leapMode, month) {
        (1..month.lengthOfMonth()).associate { day ->
            val date = month.atDay(day)
            date to contacts.flatMap { contact ->
                contact.occasions()
                    .filter { (_, origin) -> BirthdayCalculator.occursOn(origin, date, leapMode) }
                    .map { (type, _) -> contact to type }
            }
        }.filterValues { it.isNotEmpty() }
    }
    val shown = occasions.filterKeys { selected == null || it == selected }
        .flatMap { (date, list) -> list.map { Triple(date, it.first, it.second) } }

    // One scrolling list: month header, weekday names, the weeks, then the occasions.
    val offset = month.atDay(1).dayOfWeek.value - 1
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), contentPadding = PaddingValues(vertical = 16.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { month = month.minusMonths(1); selected = null }) { PreviousIcon() }
                Text(
                    DateFormats.monthTitle(month.atDay(1)),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                IconButton(onClick = { month = month.plusMonths(1); selected = null }) { NextIcon() }
            }
        }
        item {
            Row(Modifier.fillMaxWidth()) {
                DayOfWeek.entries.forEach {
                    Text(
                        it.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        // Weeks start on Monday; cells before the 1st and after the last day stay empty.
        items((0 until (offset + month.lengthOfMonth() + 6) / 7).toList()) { week ->
            Row(Modifier.fillMaxWidth()) {
                for (column in 0..6) {
                    val day = week * 7 + column - offset + 1
                    Box(Modifier.weight(1f).height(48.dp).padding(2.dp)) {
                        if (day in 1..month.lengthOfMonth()) {
                            val date = month.atDay(day)
                            DayCell(
                                date = date,
                                marks = occasions[date].orEmpty().map { it.second.emoji }.distinct().joinToString(""),
                                isSelected = date == selected,
                                onClick = { selected = if (selected == date) null else date },
                            )
                        }
                    }
                }
            }
        }
        if (shown.isEmpty()) {
            item {
                EmptyState(
                    emoji = "📅",
                    title = if (selected == null) "No birthdays or anniversaries this month" else "Nothing on this day",
                    subtitle = "Days with a birthday or anniversary are marked in the calendar.",
                )
            }
        } else {
            items(shown, key = { (date, contact, type) -> "$date-${contact.id}-$type" }) { (date, contact, type) ->
                PersonLine(
                    person = contact,
                    subtitle = "${date.format(DateFormats.displayNoYear)}  ·  ${type.chipLabel}",
                    onClick = { onEditContact(contact.id) },
                )
            }
        }
    }
}

@Composable
private fun DayCell(date: LocalDate, marks: String, isSelected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(10.dp))
            .background(if (isSelected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            date.dayOfMonth.toString(),
            fontWeight = if (date == LocalDate.now()) FontWeight.ExtraBold else FontWeight.Normal,
            color = if (date == LocalDate.now()) MaterialTheme.colorScheme.primary else Color.Unspecified,
        )
        if (marks.isNotEmpty()) Text(marks, style = MaterialTheme.typography.labelSmall)
    }
}
