/*
 * Expansion callback that copies whatever open state the dropdown reports into the shared flag, so
 * both opening and closing pass through it.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class RelationOpenChange(
    private val relationOpen: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(open: Boolean) {
        relationOpen.value = open
    }
}
