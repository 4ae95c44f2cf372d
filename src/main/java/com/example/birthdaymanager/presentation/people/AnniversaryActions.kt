/*
 * Renders the anniversary action row. A Clear button appears only while the editor state holds an
 * anniversary date, and clearing goes through the view model. The Pick date button only raises two
 * flags that the caller owns.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun AnniversaryActions(
    state: State<EditorState>,
    viewModel: ContactEditorViewModel,
    pickingAnniversary: MutableState<Boolean>,
    showDate: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Reading state.value here makes the row recompose when the date is set or cleared, so
        // Clear shows only while a date exists.
        if (state.value.anniversaryDate != null) {
            TextButton(
                onClick = ClearAnniversaryClick(viewModel),
                content = { Text(text = "Clear") },
            )
        }
        // remember keeps one picker callback across recompositions instead of building a new one
        // each time.
        TextButton(
            onClick = remember { OpenAnniversaryPicker(pickingAnniversary, showDate) },
            content = { Text(text = "Pick date") },
        )
    }
}
