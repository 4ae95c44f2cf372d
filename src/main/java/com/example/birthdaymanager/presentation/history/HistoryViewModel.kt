/*
 * Exposes the stored message history to the UI as a state flow that holds an empty list until the
 * repository's stream emits.
 */
package com.example.birthdaymanager.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.birthdaymanager.domain.model.MessageHistory
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class HistoryViewModel @Inject constructor(
    history: MessageHistoryRepository
) : ViewModel() {

    /**
     * Collection of the repository stream stops 5 seconds after the last subscriber leaves, so a
     * brief gap between subscribers keeps it running.
     */
    val items: StateFlow<List<MessageHistory>> = history.observeAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())
}
