package com.example.birthdaymanager.domain.model

/**
 * The defaults describe settings before any change: reminders at 05:00, the WhatsApp channel, and
 * auto text greetings off. Only the TEXT channel's summary shows the SIM slot. The auto-greeting
 * summary pads hour and minute to two digits, so 9 and 0 with slot 1 give "On · 09:00 · SIM 1",
 * formatted in the default locale.
 */
data class AppSettings(
    val reminderEnabled:             Boolean = true,
    val reminderHour:                Int     = 5,
    val reminderMinute:              Int     = 0,
    val defaultCountryDialCode:      String  = "91",
    val selectedTemplateId:          Long    = 1L,
    val themeMode:                   ThemeMode = ThemeMode.SYSTEM,
    val leapYearMode:                LeapYearMode = LeapYearMode.FEBRUARY_28,
    val autoBackupEnabled:           Boolean = true,
    val lastBackupAt:                Long?   = null,
    val lastBackupStatus:            BackupStatus = BackupStatus.UNKNOWN,
    val lastBackupContactCount:      Int     = 0,
    val lastBackupError:             String? = null,
    /** Channel used for sending messages (see [MessageChannel]). */
    val messageChannel:              MessageChannel = MessageChannel.WHATSAPP,
    /** SIM slot used for text-message sending. */
    val smsSimSlot:                  Int     = 1,
    /** Whether automatic text greetings are enabled. */
    val autoSmsEnabled:              Boolean = false,
    val autoSmsHour:                 Int     = 9,
    val autoSmsMinute:               Int     = 0,
    /** True once the battery hint has been dismissed. */
    val batteryHintDismissed:        Boolean = false
) {
    /** WhatsApp package name derived from [messageChannel]. */
    val whatsappPackage: String? get() = messageChannel.whatsappPackage

    /** Short human-readable summary of the channel. */
    val messageChannelSummary: String
        get() = if (messageChannel == MessageChannel.TEXT) {
            "Text · SIM $smsSimSlot"
        } else messageChannel.label

    /** Short human-readable summary of auto-greeting. */
    val autoSmsSummary: String
        get() = if (!autoSmsEnabled) "Off"
        else "On · %02d:%02d · SIM $smsSimSlot".format(autoSmsHour, autoSmsMinute)
}
