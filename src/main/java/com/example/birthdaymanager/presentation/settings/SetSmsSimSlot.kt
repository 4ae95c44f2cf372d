/*
 * Callback that passes its fixed SIM slot number to appViewModel.setSmsSimSlot each time it is
 * invoked.
 */
package com.example.birthdaymanager.presentation.settings

import com.example.birthdaymanager.presentation.AppViewModel

internal class SetSmsSimSlot(
    private val appViewModel: AppViewModel,
    private val slot: Int,
) : () -> Unit {
    override fun invoke() {
        appViewModel.setSmsSimSlot(slot)
    }
}
