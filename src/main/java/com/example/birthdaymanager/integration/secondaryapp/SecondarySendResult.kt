package com.example.birthdaymanager.integration.secondaryapp

/**
 * Example: 3 sent and 0 failed gives succeeded, while 0 sent and 0 failed does not.
 */
data class SecondarySendResult(
    val successCount: Int,
    val failCount: Int,
    val failedNumbers: List<String>,
    val nonWhatsappNumbers: List<String>,
    val retryNumbers: List<String>,
    // True when the sender was unavailable; such a result never counts as a success.
    val unavailable: Boolean = false,
    val errorMessage: String? = null
) {
    // A "success" requires at least one sent message, no failures and an available sender.
    val succeeded: Boolean get() = !unavailable && failCount == 0 && successCount > 0
}
