/*
 * Wraps one fixed message channel as a no-argument callback that hands it to appViewModel when
 * invoked.
 */
package com.example.birthdaymanager.presentation.settings

import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.presentation.AppViewModel

internal class SetMessageChannel(
    private val appViewModel: AppViewModel,
    private val channel: MessageChannel,
) : () -> Unit {
    override fun invoke() {
        appViewModel.setMessageChannel(channel)
    }
}
