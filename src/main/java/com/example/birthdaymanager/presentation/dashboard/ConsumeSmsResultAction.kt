package com.example.birthdaymanager.presentation.dashboard

/**
 * Marks the SMS result as consumed.
 */
private fun ConsumeSmsResultAction(
    viewModel: DashboardViewModel,
) {
    // This wrapper holds no state and leaves consumption to the view model.
    viewModel.consumeSmsResult()
}
