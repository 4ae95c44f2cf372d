package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.OccasionType
import com.example.birthdaymanager.utils.BirthdayCalculator
import com.example.birthdaymanager.utils.DateFormats
import java.time.LocalDate

/** One row of the people list: name, number and the next occasion. Tapping opens the editor. */
@Composable
fun PersonCard(person: Contact, onClick: () -> Unit, onDelete: () -> Unit) {
    val next = person.occasions()
        .mapNotNull { (type, date) -> BirthdayCalculator.daysUntil(date, LocalDate.now())?.let { Triple(type, date, it) } }
        .minByOrNull { it.third }
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick), shape = RoundedCornerShape(16.dp)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(person.name, fontWeight = FontWeight.SemiBold)
                Text(person.normalizedNumber, style = MaterialTheme.typography.bodySmall)
                next?.let { (type, date, days) ->
                    val emoji = if (type == OccasionType.BIRTHDAY) "🎂" else "💍"
                    val whenText = when (days) { 0 -> "today"; 1 -> "tomorrow"; else -> "in $days days" }
                    Text("$emoji ${date.format(DateFormats.displayNoYear)} · $whenText", style = MaterialTheme.typography.bodySmall)
                }
            }
            IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Delete") }
        }
    }
}
