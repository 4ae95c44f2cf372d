package com.example.birthdaymanager.domain.model

/** Signed-in user account. */
data class UserAccount(
    val id: String,
    val name: String,
    val email: String,
    val photoUrl: String?
)
