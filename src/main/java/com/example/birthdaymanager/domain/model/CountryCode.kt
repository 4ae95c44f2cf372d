/*
 * Defines a supported dialing country: its ISO code, display name, dial code stored without a plus
 * sign, flag and allowed national number length range. The companion object holds a fixed
 * catalogue of ten entries and a lookup by dial code.
 */
package com.example.birthdaymanager.domain.model

import kotlin.ranges.IntRange

data class CountryCode(
    val iso: String,
    val name: String,
    val dialCode: String,
    val flag: String,
    val nationalLength: IntRange,
) {
    /**
     * Built again on each read; for UK it gives the flag followed by "UK (+44)".
     */
    val display: String get() = "$flag $name (+$dialCode)"

    companion object {
        val INDIA = CountryCode("IN", "India", "91", "\uD83C\uDDEE\uD83C\uDDF3", 10..10)
        val USA = CountryCode("US", "USA", "1", "\uD83C\uDDFA\uD83C\uDDF8", 10..10)
        val UK = CountryCode("GB", "UK", "44", "\uD83C\uDDEC\uD83C\uDDE7", 10..11)
        val UAE = CountryCode("AE", "UAE", "971", "\uD83C\uDDE6\uD83C\uDDEA", 9..9)
        val SAUDI = CountryCode("SA", "Saudi Arabia", "966", "\uD83C\uDDF8\uD83C\uDDE6", 9..9)
        val NEPAL = CountryCode("NP", "Nepal", "977", "\uD83C\uDDF3\uD83C\uDDF5", 10..10)
        val BANGLADESH = CountryCode("BD", "Bangladesh", "880", "\uD83C\uDDE7\uD83C\uDDE9", 10..10)
        val PAKISTAN = CountryCode("PK", "Pakistan", "92", "\uD83C\uDDF5\uD83C\uDDF0", 10..10)
        /**
         * Shares dial code "1" with USA, and USA comes first in ALL, so fromDialCode("1") returns
         * USA and never CANADA.
         */
        val CANADA = CountryCode("CA", "Canada", "1", "\uD83C\uDDE8\uD83C\uDDE6", 10..10)
        val AUSTRALIA = CountryCode("AU", "Australia", "61", "\uD83C\uDDE6\uD83C\uDDFA", 9..9)

        val ALL: List<CountryCode> = listOf(
            INDIA,
            USA,
            UK,
            UAE,
            SAUDI,
            NEPAL,
            BANGLADESH,
            PAKISTAN,
            CANADA,
            AUSTRALIA,
        )

        /**
         * Strips one leading "+" and then needs an exact match, so "+44" and "44" both give UK. An
         * unknown code such as "999" falls back to INDIA instead of null.
         */
        fun fromDialCode(dialCode: String): CountryCode =
            ALL.firstOrNull { it.dialCode == dialCode.removePrefix("+") } ?: INDIA
    }
}
