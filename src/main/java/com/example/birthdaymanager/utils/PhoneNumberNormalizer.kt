/*
 * Turns typed phone numbers into E.164 strings. Separators are stripped first, then the leading
 * digits are matched against the CountryCode table, longest dial code first. A match is accepted
 * only when the rest fits that country's national length. Input with a leading plus goes to
 * fromInternational; other input falls back to the default country. nationalNumber runs the same
 * matching in reverse to recover the national part of a stored number.
 */
package com.example.birthdaymanager.utils

import com.example.birthdaymanager.domain.model.CountryCode
import java.io.IOException

object PhoneNumberNormalizer {

    fun normalize(raw: String, defaultCountry: CountryCode): PhoneNormalizationResult {
        // Only spaces, hyphens and parentheses are removed here. Other symbols such as dots stay
        // in cleaned but are dropped from digits below, so the plus sign survives for the check at
        // the international branch.
        val cleaned = raw.trim()
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")

        if (cleaned.isBlank()) {
            return PhoneNormalizationResult(false, error = "Mobile number is required")
        }

        val digits = cleaned.filter { it.isDigit() }
        if (digits.isEmpty()) {
            return PhoneNormalizationResult(false, error = "Invalid mobile number")
        }

        // The plus sign is already absent from digits, so fromInternational receives only the
        // digits.
        if (cleaned.startsWith("+")) {
            return fromInternational(digits)
        }

        // Longest dial codes are tried first; a prefix match with a wrong length falls through to the next one
        for (country in CountryCode.ALL.sortedByDescending { it.dialCode.length }) {
            if (digits.startsWith(country.dialCode)) {
                val national = digits.removePrefix(country.dialCode)
                if (national.length in country.nationalLength) {
                    return PhoneNormalizationResult(
                        success = true,
                        e164 = "+${country.dialCode}$national",
                        nationalNumber = national,
                        countryDialCode = country.dialCode
                    )
                }
            }
        }

        // This is reached only when no dial-code prefix fit. A national number that begins with
        // some country's dial code and fits that country's length is claimed by the loop above
        // instead.
        if (digits.length in defaultCountry.nationalLength) {
            return PhoneNormalizationResult(
                success = true,
                e164 = "+${defaultCountry.dialCode}$digits",
                nationalNumber = digits,
                countryDialCode = defaultCountry.dialCode
            )
        }

        return PhoneNormalizationResult(
            false,
            error = "Invalid mobile number for ${defaultCountry.name}"
        )
    }

    @Throws(IOException::class)
    fun normalize(raw: String, defaultCountry: CountryCode, countryHint: String?): PhoneNormalizationResult {
        // Only the hint's digits are kept, so "+44" becomes "44". A null hint or one without
        // digits keeps defaultCountry.
        val hintedDial = countryHint?.filter { it.isDigit() }.orEmpty()
        val country = if (hintedDial.isNotBlank()) CountryCode.fromDialCode(hintedDial) else defaultCountry
        return normalize(raw, country)
    }

    fun nationalNumber(storedMobile: String, countryDialCode: String): String {
        val digits = storedMobile.filter { it.isDigit() }
        val dial = countryDialCode.filter { it.isDigit() }
        // This first branch does not check the remaining length against any country's range. It
        // only requires at least one digit after the dial code.
        if (dial.isNotBlank() && digits.startsWith(dial) && digits.length > dial.length) {
            return digits.removePrefix(dial)
        }
        for (country in CountryCode.ALL.sortedByDescending { it.dialCode.length }) {
            if (digits.startsWith(country.dialCode)) {
                val national = digits.removePrefix(country.dialCode)
                if (national.length in country.nationalLength) return national
            }
        }
        // If no prefix fits, the full digit string is returned as the national number.
        return digits
    }

    private fun fromInternational(digits: String): PhoneNormalizationResult {
        for (country in CountryCode.ALL.sortedByDescending { it.dialCode.length }) {
            if (digits.startsWith(country.dialCode)) {
                val national = digits.removePrefix(country.dialCode)
                if (national.length in country.nationalLength) {
                    return PhoneNormalizationResult(
                        success = true,
                        e164 = "+${country.dialCode}$national",
                        nationalNumber = national,
                        countryDialCode = country.dialCode
                    )
                }
            }
        }
        // This accepts an 8 to 15 digit number whose dial code is not in the table.
        // countryDialCode is then empty, and nationalNumber holds the whole digit string.
        if (digits.length in 8..15) {
            return PhoneNormalizationResult(
                success = true,
                e164 = "+$digits",
                nationalNumber = digits,
                countryDialCode = ""
            )
        }
        return PhoneNormalizationResult(false, error = "Invalid international number")
    }

    /**
     * This returns only the success flag of the two-argument normalize and discards the result's
     * details.
     */
    fun isValid(raw: String, defaultCountry: CountryCode): Boolean {
        return normalize(raw, defaultCountry).success
    }
}
