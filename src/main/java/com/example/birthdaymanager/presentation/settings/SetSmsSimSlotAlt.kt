/*
 * Holds one SIM slot number and, when invoked, hands it to appViewModel.setSmsSimSlot.
 */
package com.example.birthdaymanager.presentation.settings

import com.example.birthdaymanager.presentation.AppViewModel

internal class SetSmsSimSlotAlt(
    private val appViewModel: AppViewModel,
    private val slot: Int,
) : () -> Unit {
    override fun invoke() {
        appViewModel.setSmsSimSlot(slot)
    }
}
