/*
 * Decides whether a newer app version exists and whether updating is mandatory. evaluateUpdate
 * compares the installed version with the policy's latest and minimum versions through
 * compareAppVersions, which parses each string into numeric parts, and also checks a release-time
 * deadline.
 */
package com.example.birthdaymanager.update

import kotlin.math.max

fun evaluateUpdate(
    currentVersion: String,
    policy: AppUpdatePolicy,
    nowMs: Long = System.currentTimeMillis()
): AppUpdateStatus {
    val hasUpdate = compareAppVersions(currentVersion, policy.latestVersion) < 0
    // An installed version equal to or newer than the latest one never reports a forced update,
    // whatever the minimum version or deadline says.
    if (!hasUpdate) return AppUpdateStatus(policy = policy, isUpdateAvailable = false, isForceRequired = false)

    val forcedByMinVersion = !policy.minSupportedVersion.isNullOrBlank() &&
        compareAppVersions(currentVersion, policy.minSupportedVersion.trim()) < 0

    val forcedByDelay = policy.releaseTimestampMs?.let { timestamp ->
        val deadline = timestamp + policy.forceAfterDays.coerceAtLeast(0) * DAY_MS
        nowMs >= deadline
    } ?: false

    return AppUpdateStatus(
        policy = policy,
        isUpdateAvailable = true,
        isForceRequired = forcedByMinVersion || forcedByDelay
    )
}

fun compareAppVersions(left: String, right: String): Int {
    val leftParts = left.parseVersion()
    val rightParts = right.parseVersion()
    val partCount = max(leftParts.size, rightParts.size)

    // Missing parts count as 0, so "1.2" equals "1.2.0"
    for (index in 0 until partCount) {
        val leftValue = leftParts.getOrElse(index) { 0 }
        val rightValue = rightParts.getOrElse(index) { 0 }
        // Parts compare as numbers, so "1.10" ranks above "1.9".
        if (leftValue != rightValue) return leftValue.compareTo(rightValue)
    }
    return 0
}

// Keeps only the leading digits of each part; parts without them are dropped
private fun String.parseVersion(): List<Int> {
    return split('.', '_', '-')
        .mapNotNull { it.takeWhile(Char::isDigit).toIntOrNull() }
}

private const val DAY_MS = 24L * 60L * 60L * 1000L
