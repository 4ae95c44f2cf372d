/*
 * Fills the lazy template list with an empty-state row when no template is visible, then one card
 * for each visible template, then a create row at the end. Every card and the create row receive
 * the same title, body, editing and creating states, so opening a template in a card or starting a
 * new one writes into the single shared editor form. Preview and occasion states are also shared,
 * which lets a card open the preview and lets the empty and create rows see the current occasion.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.model.OccasionType

private class TemplatesListContent(
    private val visible: List<MessageTemplate>,
    private val occasionState: MutableState<OccasionType?>,
    private val viewModel: TemplatesViewModel,
    private val previewState: MutableState<MessageTemplate?>,
    private val titleState: MutableState<String>,
    private val bodyState: MutableState<String>,
    private val editingState: MutableState<MessageTemplate?>,
    private val creatingState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // Only adds a placeholder; the per-template items and the create row are still emitted, so
        // an empty list shows the placeholder followed by the create row.
        if (visible.isEmpty()) listScope.item(content = TemplatesEmptyItem(occasionState))
        // Keying by templateKey lets Compose tie each card's remembered state to its template
        // rather than to its position in the list.
        listScope.items(visible, key = templateKey) {
            Card(
                shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            ) { TemplateCardContent(it, viewModel, previewState, titleState, bodyState, editingState) }
        }
        // Appended unconditionally as the last row.
        listScope.item(content = TemplatesCreateItem(titleState, bodyState, creatingState, occasionState))
    }
}
