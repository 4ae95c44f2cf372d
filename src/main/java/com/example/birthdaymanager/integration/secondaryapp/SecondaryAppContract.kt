package com.example.birthdaymanager.integration.secondaryapp

/**
 * Intent action and extras contract between Birthday Manager and the SMS/WhatsApp
 * sender. The string values must match the ones the sender expects exactly.
 */
object SecondaryAppContract {
    const val EXTRA_MESSAGE_TYPE = "message_type"
    const val EXTRA_WHATSAPP_PACKAGE = "whatsapp_package"
    // Explicit SIM selector (intent extra), sent as the numeric SIM id.
    const val EXTRA_SIM_SELECTION = "sim_selection"
    /**
     * Phone numbers and messages travel as parallel string lists, where index i of one pairs with
     * index i of the other.
     */
    const val EXTRA_PHONE_NUMBERS = "phoneNumbers"
    const val EXTRA_MESSAGES = "messages"
    /**
     * This key carries a full package prefix, unlike the short keys above, but must still match
     * exactly.
     */
    const val EXTRA_REQUIRE_REAL_STATUS = "com.example.smsmanager.REQUIRE_REAL_STATUS"

    const val MESSAGE_TYPE_TEXT = "text"
    const val MESSAGE_TYPE_WHATSAPP = "whatsapp"

    /**
     * Package names sent as EXTRA_WHATSAPP_PACKAGE to pick which WhatsApp app is used.
     */
    const val WHATSAPP_PERSONAL = "com.whatsapp"
    const val WHATSAPP_BUSINESS = "com.whatsapp.w4b"

    // Action of the send intent.
    const val ACTION_SEND_MESSAGES = "com.example.birthdaymanager.SEND_MESSAGES"

    // Results (read from the returned result intent).
    const val EXTRA_SUCCESS_COUNT = "com.example.eschoolrpg.SUCCESS_COUNT"
    /**
     * Result keys use their own prefix; an unmatched key reads back as zero or an empty list.
     */
    const val EXTRA_FAIL_COUNT = "com.example.eschoolrpg.FAIL_COUNT"
    const val EXTRA_FAILED_NUMBERS = "com.example.eschoolrpg.FAILED_NUMBERS"
    const val EXTRA_NON_WHATSAPP_NUMBERS = "com.example.eschoolrpg.NON_WHATSAPP_NUMBERS"
    const val EXTRA_WHATSAPP_FAILED_RETRY = "com.example.eschoolrpg.WHATSAPP_FAILED_RETRY"

    // Action announcing that a WhatsApp message was sent.
    const val ACTION_WHATSAPP_SENT = "com.example.birthdaymanager.WHATSAPP_MESSAGE_SENT"
}
