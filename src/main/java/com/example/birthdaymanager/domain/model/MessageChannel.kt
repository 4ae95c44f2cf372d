/*
 * Defines three sending channels, each carrying a display label, a WhatsApp flag and an app
 * package name.
 */
package com.example.birthdaymanager.domain.model

enum class MessageChannel(val label: String) {
    WHATSAPP("WhatsApp"),
    WHATSAPP_BUSINESS("WhatsApp Business"),
    TEXT("Text");

    /**
     * False only for TEXT, so both WhatsApp variants count as WhatsApp.
     */
    val isWhatsApp: Boolean
        get() = this != TEXT

    val whatsappPackage: String
        get() = when (this) {
            WHATSAPP_BUSINESS -> "com.whatsapp.w4b"
            WHATSAPP -> "com.whatsapp"
            TEXT -> "com.whatsapp"
        }
}
