package com.example.birthdaymanager.presentation.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.birthdaymanager.domain.model.BirthdayPerson
import com.example.birthdaymanager.domain.model.DashboardSnapshot
import com.example.birthdaymanager.domain.model.UpcomingBirthday
import com.example.birthdaymanager.presentation.components.PersonLine
import com.example.birthdaymanager.presentation.components.SectionTitle
import com.example.birthdaymanager.presentation.components.StatusChip
import com.example.birthdaymanager.presentation.theme.emerald
import com.example.birthdaymanager.presentation.theme.gold
import com.example.birthdaymanager.utils.formatCount

/** Heading colour: navy on a light background, the theme's text colour on a dark one. */
internal val Navy: Color
    @Composable get() = if (MaterialTheme.colorScheme.background.luminance() > 0.5f) Color(0xFF1B2A4A) else MaterialTheme.colorScheme.onBackground

internal val Accent: Color = gold

internal val DarkBorder: Color
    @Composable get() = MaterialTheme.colorScheme.outlineVariant

internal val TextMuted: Color
    @Composable get() = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)

/** A padded card for one block of the dashboard. */
@Composable
internal fun DarkCard(modifier: Modifier = Modifier.fillMaxWidth(), content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier, shape = RoundedCornerShape(18.dp)) {
        Column(Modifier.padding(16.dp), content = content)
    }
}

/** Manual SMS send for today's unsent wishes, and the way to the Today screen. */
@Composable
internal fun LazyItemScope.QuickActions(
    onOpenToday: () -> Unit,
    hasUnsentWishes: Boolean,
    sending: Boolean,
    onSendMissedSms: () -> Unit,
) {
    DarkCard {
        MissedSmsHint()
        Spacer(Modifier.height(10.dp))
        // Enabled only while some of today's wishes are unsent and no run is in progress.
        Button(
            onClick = onSendMissedSms,
            enabled = hasUnsentWishes && !sending,
            modifier = Modifier.fillMaxWidth(),
            content = SendTodaysSmsLabel,
        )
        if (sending) LinearProgressIndicator(Modifier.fillMaxWidth().padding(vertical = 6.dp))
        OutlinedButton(onClick = onOpenToday, modifier = Modifier.fillMaxWidth(), content = OpenTodayForWhatsAppLabel)
    }
}

/** People, today's occasions and today's sent wishes. */
@Composable
internal fun MetricRow(data: DashboardSnapshot) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Metric("Total people", data.totalPeople)
        Metric("Due today", data.todayCount)
        Metric("Sent today", data.sentToday)
    }
}

@Composable
private fun RowScope.Metric(label: String, value: Int) {
    DarkCard(Modifier.weight(1f)) {
        Text(value.formatCount(), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(label, style = MaterialTheme.typography.bodySmall, color = TextMuted)
    }
}

/** Today's birthdays and anniversaries; a tap opens the Today screen. */
@Composable
internal fun LazyItemScope.TodaySummary(data: DashboardSnapshot, onOpenToday: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SectionTitle("Today")
        if (data.today.isEmpty()) NothingTodayState()
        data.today.forEach { person ->
            Card(
                shape = RoundedCornerShape(22.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) {
                PersonCardContent(person = person, onOpen = onOpenToday)
            }
        }
    }
}

/** One of today's people with the wish's state; "Send Wish" opens the Today screen. */
@Composable
internal fun PersonCardContent(person: BirthdayPerson, onOpen: () -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
        PersonLine(
            person = person.contact,
            subtitle = "${person.occasionType.chipLabel}  ·  ${person.contact.relation}",
            onClick = onOpen,
            trailing = {
                if (person.alreadySent) {
                    StatusChip("✓ Already Sent", emerald)
                } else {
                    StatusChip("${person.occasionType.emoji} Today", gold)
                }
            },
        )
        if (!person.alreadySent) TextButton(onClick = onOpen, content = SendWishLabel)
    }
}

/** Tomorrow's birthdays and anniversaries. */
@Composable
internal fun LazyItemScope.TomorrowSummary(data: DashboardSnapshot) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        TomorrowTitle()
        if (data.tomorrow.isEmpty()) NothingTomorrowNote()
        data.tomorrow.forEach { person ->
            PersonLine(
                person = person.contact,
                subtitle = "${person.occasionType.chipLabel}  ·  ${person.contact.relation}",
            )
        }
    }
}

/** The occasions 2 to 7 days away, soonest first, then room for the add button. */
@Composable
internal fun LazyItemScope.UpcomingPreview(upcoming: List<UpcomingBirthday>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        UpcomingTitle()
        if (upcoming.isEmpty()) NothingUpcomingNote()
        upcoming.forEach { item ->
            PersonLine(
                person = item.contact,
                subtitle = "${item.occasionType.chipLabel}  ·  ${item.dateLabel}  ·  ${upcomingLabel(item.daysAway)}",
            )
        }
        BottomSpacer()
    }
}

internal fun upcomingLabel(days: Int): String = if (days == 1) "tomorrow" else "in $days days"

/** Greeting and counts. */
@Composable
internal fun DashboardHeader(data: DashboardSnapshot) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(data.greeting, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.ExtraBold, color = Navy)
        MetricRow(data)
    }
}

/** Add a person, or open the Today screen when someone has an occasion today. */
@Composable
internal fun DashboardActions(data: DashboardSnapshot, onAddPerson: () -> Unit, onOpenToday: () -> Unit) {
    Row(Modifier.padding(vertical = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        OutlinedButton(onClick = onAddPerson) {
            AddPersonIcon()
            Spacer(Modifier.width(6.dp))
            Text("Add person")
        }
        Button(onClick = onOpenToday, enabled = data.today.isNotEmpty()) { Text("Open Today") }
    }
}

/** While sending, a progress bar; otherwise the button that opens the SMS confirmation. */
@Composable
internal fun SmsProgress(sending: Boolean, confirmSms: MutableState<Boolean>) {
    if (sending) {
        LinearProgressIndicator(Modifier.fillMaxWidth())
    } else {
        Button(onClick = { confirmSms.value = true }, modifier = Modifier.fillMaxWidth(), content = SendSmsLabel)
    }
}
