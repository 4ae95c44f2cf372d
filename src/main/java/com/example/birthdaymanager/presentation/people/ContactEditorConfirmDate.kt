/*
 * Turns a confirmed date picker selection into an editor update, then closes the date dialog. The
 * shared pickingAnniversary flag goes to ContactEditorPickDate, which picks the target field.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import java.time.Instant
import java.time.ZoneId

@OptIn(ExperimentalMaterial3Api::class)
class ContactEditorConfirmDate(
    private val dateState: DatePickerState,
    private val model: ContactEditorViewModel,
    private val pickingAnniversary: MutableState<Boolean>,
    private val showDate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With no selection the model stays unchanged but the dialog still closes; for example, 0
        // millis becomes 1970-01-01.
        dateState.selectedDateMillis?.let {
            // The picker reports the chosen day as midnight UTC, so it is read back in UTC.
            val date = Instant.ofEpochMilli(it).atZone(ZoneId.of("UTC")).toLocalDate()
            model.update(ContactEditorPickDate(date, pickingAnniversary))
        }
        showDate.value = false
    }
}
