/*
 * Gives the four states that MessageHistory.status can hold.
 */
package com.example.birthdaymanager.domain.model

enum class MessageStatus {
    PENDING,
    SENT,
    FAILED,
    CANCELLED
}
