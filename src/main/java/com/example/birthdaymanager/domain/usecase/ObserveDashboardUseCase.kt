/*
 * Builds the home screen's DashboardSnapshot from three sources: active contacts, the number of
 * messages sent for today's date, and settings, of which only leapYearMode is used. invoke
 * combines the three flows and calls build on each emission. build walks every contact's occasions
 * with BirthdayCalculator to form the today, tomorrow and upcoming lists. toPeople turns the
 * occasions that fall on a given date into BirthdayPerson entries.
 */
package com.example.birthdaymanager.domain.usecase

import com.example.birthdaymanager.domain.model.BirthdayPerson
import com.example.birthdaymanager.domain.model.Contact
import com.example.birthdaymanager.domain.model.DashboardSnapshot
import com.example.birthdaymanager.domain.model.LeapYearMode
import com.example.birthdaymanager.domain.model.UpcomingBirthday
import com.example.birthdaymanager.domain.repository.ContactRepository
import com.example.birthdaymanager.domain.repository.MessageHistoryRepository
import com.example.birthdaymanager.domain.repository.SettingsRepository
import com.example.birthdaymanager.utils.BirthdayCalculator
import com.example.birthdaymanager.utils.DateFormats
import com.example.birthdaymanager.utils.GreetingResolver
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Assembles the home dashboard from contacts + history.
 * Today's birthdays from contact dates; upcoming = next 2–7 days; sent count from history.
 */
class ObserveDashboardUseCase @Inject constructor(
    private val contacts: ContactRepository,
    private val history: MessageHistoryRepository,
    private val settings: SettingsRepository
) {
    /**
     * The date is fixed when invoke is called and is formatted once for the history query, so
     * every later emission still uses that day. combine emits nothing until all three flows have
     * produced a value, then rebuilds on any change.
     */
    operator fun invoke(today: LocalDate = LocalDate.now()): Flow<DashboardSnapshot> {
        val todayIso = today.format(DateFormats.iso)
        return combine(
            contacts.observeActive(),
            history.observeSentCount(todayIso),
            settings.settings
        ) { contacts, sentToday, prefs ->
            build(contacts, sentToday, prefs.leapYearMode, today)
        }
    }

    /**
     * Public and pure apart from GreetingResolver, so callers can pass fixed lists and a date.
     * Counts are per occasion: a contact with two occasions today adds two entries and a
     * todayCount of 2.
     */
    fun build(
        people: List<Contact>,
        sentToday: Int,
        leapMode: LeapYearMode,
        today: LocalDate = LocalDate.now()
    ): DashboardSnapshot {
        val todayList = people.flatMap { toPeople(it, today, leapMode) }
        // The same matching is applied one day later. The upcoming filter below starts at 2, so
        // days 0 and 1 are left to these two lists.
        val tomorrowList = people.flatMap { toPeople(it, today.plusDays(1), leapMode) }
        val upcoming = people.flatMap { contact ->
            contact.occasions().mapNotNull { (occasionType, date) ->
                val daysAway = BirthdayCalculator.daysUntil(date, today, leapMode)
                // Example: a daysAway of 7 is kept, while 8 and 1 are dropped; a null from
                // daysUntil also drops the occasion, as does a null from nextOccurrence.
                if (daysAway == null || daysAway !in 2..7) return@mapNotNull null
                val next = BirthdayCalculator.nextOccurrence(date, today, leapMode)
                    ?: return@mapNotNull null
                UpcomingBirthday(contact, next.format(DateFormats.displayNoYear), daysAway, occasionType)
            }
        }.sortedBy { it.daysAway }

        // todayCount counts every occasion today and is not reduced by sentToday.
        return DashboardSnapshot(
            greeting = GreetingResolver.greeting(),
            totalPeople = people.size,
            today = todayList,
            tomorrow = tomorrowList,
            upcoming = upcoming,
            sentToday = sentToday,
            todayCount = todayList.size
        )
    }

    /**
     * Emits one BirthdayPerson per occasion that occursOn the given date under the leap-year mode,
     * with the second and third arguments fixed to null and false.
     */
    private fun toPeople(contact: Contact, onDate: LocalDate, leapYearMode: LeapYearMode): List<BirthdayPerson> =
        contact.occasions()
            .filter { (_, date) -> BirthdayCalculator.occursOn(date, onDate, leapYearMode) }
            .map { (occasionType, _) ->
                BirthdayPerson(contact, null, false, occasionType)
            }
}
