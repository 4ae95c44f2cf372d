/*
 * Adapts the body text state into a string callback that hands each new value to writeBody.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

private class BodyChangeAction(private val bodyState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        writeBody(bodyState, value)
    }
}
