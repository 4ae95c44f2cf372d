/*
 * Pairs a contact's display name with its phone number as plain strings.
 */
package com.example.birthdaymanager.utils

data class PhoneContact(
    val name: String,
    val number: String
)
