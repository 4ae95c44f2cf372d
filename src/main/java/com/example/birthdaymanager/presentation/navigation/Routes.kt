/*
 * Holds the navigation route strings. Patterns with braces carry an argument placeholder, and the
 * helper functions fill that placeholder to build concrete routes.
 */
package com.example.birthdaymanager.presentation.navigation

object Routes {
    const val Login = "login"

    const val Main = "main"
    const val Home = "home"
    const val Today = "today"
    const val People = "people"
    const val AddContact = "add_contact"
    const val EditContact = "edit_contact/{id}"
    const val Templates = "templates/{occasion}"
    const val Settings = "settings"
    const val Reminder = "reminder"
    const val AutoSms = "auto_sms"
    const val ExcelImport = "excel_import"
    const val Backup = "backup"
    const val Country = "country"
    const val History = "history"
    const val Calendar = "calendar"
    const val Privacy = "privacy"

    /**
     * Fills the {id} placeholder of EditContact, so edit(42) gives edit_contact/42.
     */
    fun edit(id: Long) = "edit_contact/$id"
    /**
     * With no argument this gives templates/BIRTHDAY.
     */
    fun templates(occasion: String = "BIRTHDAY") = "templates/$occasion"
}
