package com.example.birthdaymanager.presentation.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.model.MessageStatus
import com.example.birthdaymanager.presentation.components.EmptyState
import com.example.birthdaymanager.presentation.components.SectionTitle
import com.example.birthdaymanager.presentation.components.StatusChip
import com.example.birthdaymanager.presentation.theme.emerald
import com.example.birthdaymanager.presentation.theme.gold
import com.example.birthdaymanager.presentation.theme.rose
import com.example.birthdaymanager.utils.DateFormats
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The wishes sent or tried, newest first (the repository's order): name, occasion, status, date.
 */
@Composable
fun HistoryScreen(viewModel: HistoryViewModel = hiltViewModel()) {
    val history by viewModel.items.collectAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item { SectionTitle("Sent wishes") }
        if (history.isEmpty()) {
            item {
                EmptyState(
                    emoji = "📭",
                    title = "No wishes sent yet",
                    subtitle = "Wishes sent from Today or by SMS are listed here.",
                )
            }
        }
        items(history, key = { it.id }) { HistoryRow(it) }
    }
}

@Composable
private fun HistoryRow(item: MessageHistory) {
    // sentAt is the time of the send; rows without it fall back to the occasion's date.
    val date = item.sentAt?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
        ?: LocalDate.parse(item.birthdayDate)
    val (label, color) = when (item.status) {
        MessageStatus.SENT -> "✓ Sent" to emerald
        MessageStatus.FAILED -> "Failed" to rose
        MessageStatus.PENDING -> "Pending" to gold
        MessageStatus.CANCELLED -> "Cancelled" to Color.Gray
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(item.contactName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                    Text(
                        "${item.occasionType.chipLabel}  ·  ${date.format(DateFormats.historyDate)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    )
                }
                StatusChip(label, color)
            }
            Text(item.message, style = MaterialTheme.typography.bodyMedium, maxLines = 2, overflow = TextOverflow.Ellipsis)
            item.errorMessage?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = rose) }
        }
    }
}
