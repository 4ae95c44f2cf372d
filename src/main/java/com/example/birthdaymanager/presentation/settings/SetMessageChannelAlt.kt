/*
 * Callback holding a fixed message channel; each invocation passes that channel to
 * appViewModel.setMessageChannel.
 */
package com.example.birthdaymanager.presentation.settings

import com.example.birthdaymanager.domain.model.MessageChannel
import com.example.birthdaymanager.presentation.AppViewModel

internal class SetMessageChannelAlt(
    private val appViewModel: AppViewModel,
    private val channel: MessageChannel,
) : () -> Unit {
    override fun invoke() {
        appViewModel.setMessageChannel(channel)
    }
}
