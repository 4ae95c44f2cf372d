/*
 * Lists the orders in which a people list can be sorted.
 */
package com.example.birthdaymanager.domain.model

enum class PeopleSort {
    NAME,
    UPCOMING_BIRTHDAY,
    RECENTLY_ADDED
}
