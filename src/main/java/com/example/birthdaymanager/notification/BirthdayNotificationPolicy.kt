/*
 * Builds the reminder notification's title from birthday and anniversary counts and its body from
 * the matched names.
 */
package com.example.birthdaymanager.notification

object BirthdayNotificationPolicy {
    fun shouldNotify(birthdayCount: Int): Boolean = birthdayCount > 0

    /** Birthday-only formatting. */
    fun title(birthdayCount: Int): String = title(birthdayCount, 0)

    /** Mixed formatting: birthdays-with-anniversaries are combined as "celebrations". */
    fun title(birthdayCount: Int, anniversaryCount: Int): String {
        // For example, 2 birthdays and 1 anniversary give a total of 3 for the combined title.
        val totalCelebrations = birthdayCount + anniversaryCount
        return when {
            // Only when both counts are positive is the total used. Anniversaries alone use their
            // own count, and every other case falls to the birthday wording, including zero.
            birthdayCount > 0 && anniversaryCount > 0 ->
                "\uD83C\uDF82\uD83D\uDC8D $totalCelebrations Celebrations Today"
            anniversaryCount > 0 -> "\uD83D\uDC8D $anniversaryCount Anniversaries Today"
            else -> "\uD83C\uDF82 $birthdayCount Birthdays Today"
        }
    }

    /**
     * Names are joined with commas and a final "and". For example, [A, B, C] gives "A, B and C
     * have celebrations today.", and an empty list gives an empty body.
     */
    fun body(names: List<String>): String = when (names.size) {
        0 -> ""
        1 -> "${names[0]} has a celebration today."
        2 -> "${names[0]} and ${names[1]} have celebrations today."
        else -> "${names.dropLast(1).joinToString(", ")} and ${names.last()} have celebrations today."
    }
}
