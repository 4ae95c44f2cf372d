/*
 * Writes a picked date into the editor state, reading the shared flag when applied; for example,
 * flag true sends 2020-05-01 to anniversaryDate.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState
import java.time.LocalDate

class ContactEditorPickDate(
    private val date: LocalDate,
    private val pickingAnniversary: MutableState<Boolean>
) : (EditorState) -> EditorState {
    override fun invoke(state: EditorState): EditorState {
        return if (pickingAnniversary.value) state.copy(anniversaryDate = date) else state.copy(birthDate = date)
    }
}
