/*
 * Holds the update policy fields that evaluateUpdate compares against the installed version.
 */
package com.example.birthdaymanager.update

data class AppUpdatePolicy(
    val latestVersion: String,
    val minSupportedVersion: String?,
    val releaseTimestampMs: Long?,
    val forceAfterDays: Int,
    val updateUrl: String,
    val title: String,
    val message: String
)
