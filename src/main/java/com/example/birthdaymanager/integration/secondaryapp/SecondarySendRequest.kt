/*
 * One recipient's phone number and message, plus a WhatsApp package defaulting to personal.
 */
package com.example.birthdaymanager.integration.secondaryapp

data class SecondarySendRequest(
    val phoneNumber: String,
    val message: String,
    val whatsappPackage: String = SecondaryAppContract.WHATSAPP_PERSONAL
)
