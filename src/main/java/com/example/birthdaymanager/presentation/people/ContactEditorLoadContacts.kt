/*
 * Loads phone contacts as a suspend function type, handing the Context captured at construction to
 * PickedContactReader and returning its list.
 */
package com.example.birthdaymanager.presentation.people

import android.content.Context
import com.example.birthdaymanager.utils.PhoneContact
import com.example.birthdaymanager.utils.PickedContactReader
import kotlinx.coroutines.CoroutineScope

class ContactEditorLoadContacts(private val context: Context) : suspend (CoroutineScope) -> List<PhoneContact> {
    override suspend fun invoke(scope: CoroutineScope): List<PhoneContact> {
        return PickedContactReader.loadPhoneContacts(context)
    }
}
