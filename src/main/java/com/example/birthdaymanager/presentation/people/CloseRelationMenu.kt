/*
 * Callback that closes the relation dropdown by setting its shared open flag to false.
 */
package com.example.birthdaymanager.presentation.people

import androidx.compose.runtime.MutableState

internal class CloseRelationMenu(
    private val relationOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        relationOpen.value = false
    }
}
