/*
 * Exposes message templates from the repository as UI state and forwards selection, saving,
 * deletion and preset reset to it. Reads come through items, collected from observeAll; writes run
 * as coroutines in viewModelScope that callers do not wait for.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.birthdaymanager.domain.model.MessageTemplate
import com.example.birthdaymanager.domain.repository.TemplateRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class TemplatesViewModel @Inject constructor(
    private val templates: TemplateRepository,
) : ViewModel() {
    /**
     * Starts as an empty list; upstream collection stops 5 seconds after the last subscriber
     * leaves and restarts with the next one.
     */
    val items: StateFlow<List<MessageTemplate>> =
        templates.observeAll().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            emptyList(),
        )

    fun select(id: Long) {
        viewModelScope.launch { templates.select(id) }
    }

    fun save(template: MessageTemplate) {
        viewModelScope.launch { templates.save(template) }
    }

    fun delete(template: MessageTemplate) {
        viewModelScope.launch { templates.delete(template) }
    }

    /** Puts back the text of the preset with the same title and occasion; other templates stay as they are. */
    fun reset(template: MessageTemplate) {
        // Matches on both title and occasionType and takes the first hit; with no match nothing is
        // saved. Only body is replaced, so id and other fields are kept.
        val preset = MessageTemplate.PRESETS.firstOrNull { it.title == template.title && it.occasionType == template.occasionType } ?: return
        save(template.copy(body = preset.body))
    }
}
