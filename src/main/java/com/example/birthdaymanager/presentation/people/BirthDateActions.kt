/*
 * Draws the contact editor's birth date buttons in one row. A Clear button appears only while the
 * editor state holds a birth date, and a Pick date button always follows it. Both get their click
 * handlers from small callable classes.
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
fun BirthDateActions(
    state: State<EditorState>,
    model: ContactEditorViewModel,
    pickingAnniversary: MutableState<Boolean>,
    showDate: MutableState<Boolean>
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (state.value.birthDate != null) {
            TextButton(ClearBirthDateClick(model)) { Text("Clear") }
        }
        // remember keeps one OpenBirthDatePicker instance across recompositions, so the button
        // gets the same click object each time.
        TextButton(remember { OpenBirthDatePicker(pickingAnniversary, showDate) }) { Text("Pick date") }
    }
}
