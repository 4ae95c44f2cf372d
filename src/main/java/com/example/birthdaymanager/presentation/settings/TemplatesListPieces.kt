package com.example.birthdaymanager.presentation.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType

// Readers and writers of the templates editor state held in MutableState objects.
internal fun readTitle(state: MutableState<String>): String = state.value
internal fun readBody(state: MutableState<String>): String = state.value
internal fun readOccasion(state: MutableState<OccasionType?>): OccasionType = state.value ?: OccasionType.BIRTHDAY
internal fun writeTitle(state: MutableState<String>, value: String) { state.value = value }
internal fun writeBody(state: MutableState<String>, value: String) { state.value = value }
internal fun writeEditing(state: MutableState<MessageTemplate?>, value: MessageTemplate?) { state.value = value }
internal fun writeCreating(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun writePreview(state: MutableState<MessageTemplate?>, value: MessageTemplate?) { state.value = value }

internal val templateKey: (MessageTemplate) -> Any = { it.id }

internal fun TemplatesEmptyItem(occasionState: MutableState<OccasionType?>): @Composable LazyItemScope.() -> Unit = {
    Text("No ${readOccasion(occasionState).label.lowercase()} templates yet")
}

internal fun TemplatesCreateItem(
    titleState: MutableState<String>,
    bodyState: MutableState<String>,
    creatingState: MutableState<Boolean>,
    occasionState: MutableState<OccasionType?>,
): @Composable LazyItemScope.() -> Unit = {
    TextButton(onClick = {
        writeTitle(titleState, "")
        writeBody(bodyState, "")
        writeCreating(creatingState, true)
    }) { Text("New ${readOccasion(occasionState).label.lowercase()} template") }
}

@Composable
internal fun TemplateCardContent(
    template: MessageTemplate,
    viewModel: TemplatesViewModel,
    previewState: MutableState<MessageTemplate?>,
    titleState: MutableState<String>,
    bodyState: MutableState<String>,
    editingState: MutableState<MessageTemplate?>,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(template.title, style = MaterialTheme.typography.titleMedium)
        Text(template.body, style = MaterialTheme.typography.bodyMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = { writePreview(previewState, template) }) { Text("Preview") }
            TextButton(onClick = {
                writeTitle(titleState, template.title)
                writeBody(bodyState, template.body)
                writeEditing(editingState, template)
            }) { Text("Edit") }
            if (template.isSelected) Text("In use", color = MaterialTheme.colorScheme.primary)
            else TextButton(onClick = { viewModel.select(template.id) }) { Text("Use this") }
        }
    }
}
