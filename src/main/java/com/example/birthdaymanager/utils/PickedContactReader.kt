/*
 * Builds a Contacts picker intent and turns what the picker returns into a name and phone pair. It
 * also lists the distinct phone numbers in the address book. read first queries the returned URI
 * as if it were a phone row. When that gives no non-blank number, it treats the URI as a contact,
 * takes its id and name, and then queries that contact's phone rows. Cursor lookups go through the
 * column helper, which yields null for a column the cursor lacks.
 */
package com.example.birthdaymanager.utils

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

/** Reads phone + name from the system Contacts picker. */
object PickedContactReader {

    /**
     * Asks the picker for a phone-number row so the returned URI can be read straight back by
     * read.
     */
    fun pickerIntent(): Intent =
        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI).apply {
            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    /** All phone numbers in the address book, deduplicated by their digits. */
    fun loadPhoneContacts(context: Context): List<PhoneContact> {
        // Keys already taken; seen.add returns false for a repeat, so only the first row per key,
        // in name order, is kept.
        val seen = mutableSetOf<String>()
        val results = mutableListOf<PhoneContact>()
        // If the query throws, the exception is swallowed and whatever rows were gathered so far
        // are returned.
        runCatching {
            context.contentResolver.query(
                CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER),
                null,
                null,
                "${CommonDataKinds.Phone.DISPLAY_NAME} COLLATE LOCALIZED ASC",
            )?.use { cursor ->
                val nameIdx = cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneIdx = cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER)
                while (cursor.moveToNext()) {
                    val raw = if (phoneIdx < 0) "" else cursor.getString(phoneIdx).orEmpty()
                    // Keeps only digits and plus, so "+1 (555) 010-2000" and "+15550102000" both
                    // become "+15550102000" and count as one number.
                    val key = raw.filter { it.isDigit() || it == '+' }
                    if (key.isBlank() || !seen.add(key)) continue
                    // A missing or blank name falls back to the key, so each entry always has a
                    // label.
                    val name = if (nameIdx < 0) key else cursor.getString(nameIdx).orEmpty().ifBlank { key }
                    // Stores the number as formatted in the address book, not the key.
                    results.add(PhoneContact(name = name, number = raw))
                }
            }
        }
        return results
    }

    /**
     * Returns the name first and the phone second, or null when neither lookup finds a non-blank
     * number.
     */
    fun read(context: Context, uri: Uri): Pair<String?, String?>? =
        readFromUri(context, uri) ?: readPrimaryPhone(context, uri)

    private fun readFromUri(context: Context, uri: Uri): Pair<String?, String?>? =
        runCatching {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) return@runCatching null
                val phone = cursor.column(CommonDataKinds.Phone.NUMBER)
                    ?: cursor.column(CommonDataKinds.Phone.NUMBER)
                val name = cursor.column(CommonDataKinds.Phone.DISPLAY_NAME)
                    ?: cursor.column(ContactsContract.Contacts.DISPLAY_NAME)
                // The name may still be null; only a blank phone rejects the row.
                if (phone.isNullOrBlank()) null else name to phone
            }
        }.getOrNull()

    private fun readPrimaryPhone(context: Context, contactUri: Uri): Pair<String?, String?>? {
        val contact = runCatching {
            context.contentResolver.query(
                contactUri,
                arrayOf(
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                ),
                null,
                null,
                null,
            )?.use { cursor ->
                if (!cursor.moveToFirst()) return@runCatching null
                cursor.column(ContactsContract.Contacts._ID) to
                    cursor.column(ContactsContract.Contacts.DISPLAY_NAME)
            }
        }.getOrNull()

        // Gives up when the first query failed, found no row or had no id.
        val contactId = contact?.first ?: return null
        // Sorting on IS_SUPER_PRIMARY descending puts the default number first, so moveToFirst
        // picks it.
        return context.contentResolver.query(
            CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.DISPLAY_NAME),
            "${CommonDataKinds.Phone.CONTACT_ID}=?",
            arrayOf(contactId),
            "${CommonDataKinds.Phone.IS_SUPER_PRIMARY} DESC",
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return@use null
            val phone = cursor.column(CommonDataKinds.Phone.NUMBER)
            // Prefers the phone row's name and falls back to the contact's name.
            val name = cursor.column(CommonDataKinds.Phone.DISPLAY_NAME) ?: contact.second
            if (phone.isNullOrBlank()) null else name to phone
        }
    }

    private fun Cursor.column(name: String): String? {
        val index = getColumnIndex(name)
        // getString can itself return null for an empty cell.
        return if (index >= 0) getString(index) else null
    }
}
