package com.example.birthdaymanager.utils

import com.example.birthdaymanager.domain.model.LeapYearMode
import java.time.LocalDate
import java.time.MonthDay
import java.time.Year
import java.time.temporal.ChronoUnit

/**
 * Pure calendar math for recurring birthdays. Handles leap-year (Feb 29) cases
 * via a caller-configured [LeapYearMode].
 */
object BirthdayCalculator {

    /**
     * Returns true if the given [birthDate]'s anniversary falls on [onDate], honouring the
     * chosen [LeapYearMode] for Feb 29 birthdays in non-leap years.
     */
    fun occursOn(
        birthDate: LocalDate?,
        onDate: LocalDate,
        leapMode: LeapYearMode = LeapYearMode.FEBRUARY_28
    ): Boolean {
        if (birthDate == null) return false
        val occurrence = observedMonthDay(birthDate, onDate.year, leapMode) ?: return false
        return occurrence.monthValue == onDate.monthValue && occurrence.dayOfMonth == onDate.dayOfMonth
    }

    /** Month/day this birthday is observed on in the given [year]. Null = skipped (SKIP leap mode). */
    fun observedMonthDay(birthDate: LocalDate?, year: Int, leapMode: LeapYearMode): MonthDay? {
        if (birthDate == null) return null
        return if (birthDate.monthValue == 2 && birthDate.dayOfMonth == 29 && !Year.isLeap(year.toLong())) {
            when (leapMode) {
                LeapYearMode.FEBRUARY_28 -> MonthDay.of(2, 28)
                // Feb 29 → Mar 1 on non-leap years
                LeapYearMode.MARCH_1 -> MonthDay.of(3, 1)
                LeapYearMode.SKIP -> null
            }
        } else {
            MonthDay.of(birthDate.monthValue, birthDate.dayOfMonth)
        }
    }

    /**
     * The next occurrence on/after [from], looking at this year and the next.
     * Null if [birthDate] is null or both years are skipped (SKIP mode).
     */
    fun nextOccurrence(
        birthDate: LocalDate?,
        from: LocalDate,
        leapMode: LeapYearMode = LeapYearMode.FEBRUARY_28
    ): LocalDate? {
        if (birthDate == null) return null
        val thisYear = occurrenceInYear(birthDate, from.year, leapMode)
        if (thisYear != null && !thisYear.isBefore(from)) return thisYear
        return occurrenceInYear(birthDate, from.year + 1, leapMode)
    }

    private fun occurrenceInYear(birthDate: LocalDate, year: Int, leapMode: LeapYearMode): LocalDate? {
        val md = observedMonthDay(birthDate, year, leapMode) ?: return null
        return md.atYear(year)
    }

    /** Days until next occurrence from [from]. Null when [nextOccurrence] finds none. */
    fun daysUntil(
        birthDate: LocalDate?,
        from: LocalDate,
        leapMode: LeapYearMode = LeapYearMode.FEBRUARY_28
    ): Int? {
        val next = nextOccurrence(birthDate, from, leapMode) ?: return null
        return ChronoUnit.DAYS.between(from, next).toInt()
    }

    fun isToday(birthDate: LocalDate?, today: LocalDate = LocalDate.now(), leapMode: LeapYearMode = LeapYearMode.FEBRUARY_28): Boolean =
        occursOn(birthDate, today, leapMode)

    fun isTomorrow(birthDate: LocalDate?, today: LocalDate = LocalDate.now(), leapMode: LeapYearMode = LeapYearMode.FEBRUARY_28): Boolean =
        occursOn(birthDate, today.plusDays(1), leapMode)

    /** Nearest upcoming occurrence across several dates. */
    fun nearestDaysUntil(dates: List<LocalDate>, from: LocalDate, leapMode: LeapYearMode = LeapYearMode.FEBRUARY_28): Int? =
        dates.mapNotNull { daysUntil(it, from, leapMode) }.minOrNull()
}
