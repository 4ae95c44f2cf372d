/*
 * Bundles a greeting, the person total, today, tomorrow and upcoming birthday lists, and the
 * sentToday and todayCount figures.
 */
package com.example.birthdaymanager.domain.model

data class DashboardSnapshot(
    val greeting: String,
    val totalPeople: Int,
    val today: List<BirthdayPerson>,
    val tomorrow: List<BirthdayPerson>,
    val upcoming: List<UpcomingBirthday>,
    val sentToday: Int,
    val todayCount: Int,
)
