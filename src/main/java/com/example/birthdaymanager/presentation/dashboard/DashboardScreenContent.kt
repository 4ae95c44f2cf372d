/*
 * Builds the dashboard as one lazy list from a DashboardSnapshot: header, actions and a today
 * summary first, then the today, tomorrow and upcoming sections. Each section shows a muted
 * placeholder card when its list is empty. The SMS progress block and the reminder button are
 * built only when there are birthdays today, and the progress block also needs unsent to be
 * non-empty. The sending state disables the reminder button while it is true, and confirmSms is
 * handed to SmsProgress as mutable state. Every person row uses a string key made from the section
 * name, contact id and occasion type.
 */
package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.birthdaymanager.domain.model.BirthdayPerson
import com.example.birthdaymanager.domain.model.DashboardSnapshot
import com.example.birthdaymanager.presentation.components.PersonLine
import com.example.birthdaymanager.presentation.components.SectionTitle

/**
 * The scrollable dashboard body: header, actions, today/tomorrow/upcoming sections.
 */
@Composable
private fun DashboardScreenContent(
    data: DashboardSnapshot,
    unsent: List<BirthdayPerson>,
    onAddPerson: () -> Unit,
    onOpenToday: () -> Unit,
    sending: State<Boolean>,
    confirmSms: MutableState<Boolean>,
) {
    // The 16.dp content padding is applied inside the scrolling area, so the first and last items
    // keep their inset while the list scrolls.
    LazyColumn(contentPadding = PaddingValues(16.dp)) {
        item { DashboardHeader(data) }
        item { DashboardActions(data, onAddPerson, onOpenToday) }
        item { TodaySummary(data, onOpenToday) }
        item { Spacer(Modifier.height(18.dp)) }
        // An empty today list shows only the placeholder, and no unsent block or send button,
        // because both are built in the else branch.
        if (data.today.isEmpty()) {
            item {
                DarkCard {
                    Text(
                        "No birthdays today.",
                        color = TextMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        } else {
            // Lazy list keys must be unique across the whole list, and Compose throws on a
            // duplicate, so each key pairs the section, the contact id and the occasion type.
            items(
                data.today,
                key = { "today-${it.contact.id}-${it.occasionType}" },
            ) { person ->
                Card(
                    shape = RoundedCornerShape(22.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                ) {
                    // Tapping a today card calls onOpenToday, the same callback used by the
                    // summary and the send button.
                    PersonCardContent(person = person, onOpen = onOpenToday)
                }
            }
            // The progress block depends on unsent, not on data.today: three people today with two
            // unsent shows it, and three with zero unsent hides it.
            if (unsent.isNotEmpty()) {
                item {
                    Column(Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        HorizontalDivider(color = DarkBorder)
                        // sending.value is read during composition, so a change to the sending
                        // state recomposes this item with the new progress.
                        SmsProgress(sending.value, confirmSms)
                    }
                }
                item { Spacer(Modifier.height(6.dp)) }
            }
            item {
                // Disabled while sending.value is true. Its click only calls onOpenToday and never
                // starts a send directly.
                Button(
                    onClick = onOpenToday,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Accent, contentColor = Color.Black),
                    enabled = !sending.value,
                ) { Text("Send reminders") }
            }
        }

        // The Tomorrow and Upcoming titles are added whether or not today has entries.
        item { SectionTitle("Tomorrow") }
        if (data.tomorrow.isEmpty()) {
            item {
                DarkCard {
                    Text(
                        "No birthdays tomorrow.",
                        color = TextMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        } else {
            // Tomorrow rows are plain lines whose subtitle joins the occasion chip label and the
            // relation with a spaced dot, as in "label  ·  relation".
            items(
                data.tomorrow,
                key = { "tomorrow-${it.contact.id}-${it.occasionType}" },
            ) { person ->
                PersonLine(
                    person = person.contact,
                    subtitle = "${person.occasionType.chipLabel}  ·  ${person.contact.relation}",
                )
            }
        }

        item { SectionTitle("Upcoming") }
        // Upcoming lines show upcomingLabel(daysAway) where tomorrow lines show the relation.
        if (data.upcoming.isEmpty()) {
            item {
                DarkCard {
                    Text(
                        "No upcoming birthdays.",
                        color = TextMuted,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        } else {
            // Upcoming rows follow the same key rule.
            items(
                data.upcoming,
                key = { "upcoming-${it.contact.id}-${it.occasionType}" },
            ) { item ->
                PersonLine(
                    person = item.contact,
                    subtitle = "${item.occasionType.chipLabel}  ·  ${upcomingLabel(item.daysAway)}",
                )
            }
        }
        // Adds 96.dp of empty scroll space after the last section.
        item { Spacer(Modifier.height(96.dp)) }
    }
}
