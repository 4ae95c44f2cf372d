package com.example.birthdaymanager.presentation.dashboard

/**
 * Marks the SMS result as consumed.
 */
private fun ConsumeSmsResultAction(
    viewModel: DashboardViewModel,
) {
    viewModel.consumeSmsResult()
}
