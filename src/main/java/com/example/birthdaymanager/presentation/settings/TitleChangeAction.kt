/*
 * Adapts the title text state into a string callback that hands each new value to writeTitle.
 */
package com.example.birthdaymanager.presentation.settings

import androidx.compose.runtime.MutableState

private class TitleChangeAction(private val titleState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        writeTitle(titleState, value)
    }
}
