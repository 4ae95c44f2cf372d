package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Label tells a new, unsaved contact apart from one being edited.
 */
@Composable
internal fun RowScope.SaveButtonLabel(
    state: State<EditorState>
) {
    // A contact without an id has not been stored yet.
    val text = if (state.value.id == 0L) "Save Contact" else "Save Changes"
    Text(text = text)
}
