/*
 * Sends SMS text directly through the platform SmsManager, picking the subscription for a
 * requested SIM slot. send checks SEND_SMS and the number, then asks smsManagerFor for a manager.
 * That manager falls back to the device default when READ_PHONE_STATE is missing or the slot has
 * no matching active subscription. missingSmsPermissions reports which of those two permissions
 * are still absent, so a caller can request them before sending.
 */
package com.example.birthdaymanager.integration.sms

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DirectSmsSender @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun hasPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Never throws. A missing SEND_SMS gives a SecurityException failure and a blank number gives
     * an IllegalArgumentException failure. Any exception from the manager lookup or the send is
     * captured by runCatching. The number is trimmed before use.
     */
    fun send(phoneNumber: String, message: String, simSlot: Int): Result<Unit> {
        if (!hasPermissions()) {
            return Result.failure(SecurityException("SMS permission is not granted"))
        }
        val trimmedPhone = phoneNumber.trim()
        if (trimmedPhone.isBlank()) {
            return Result.failure(IllegalArgumentException("Missing phone number"))
        }

        return runCatching {
            val smsManager = smsManagerFor(simSlot)
            val parts = ArrayList(smsManager.divideMessage(message))
            // With null sent and delivery intents, success only means the parts were handed to the
            // platform.
            smsManager.sendMultipartTextMessage(trimmedPhone, null, parts, null, null)
        }
    }

    /**
     * Without READ_PHONE_STATE the slot is ignored. For example, simSlot 2 with one active
     * subscription gives index 1 against size 1, so the default manager is used.
     */
    private fun smsManagerFor(simSlot: Int): SmsManager {
        val baseManager =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                context.getSystemService(SmsManager::class.java)
                    ?: throw IllegalStateException("SMS is not available on this device")
            } else {
                @Suppress("DEPRECATION")
                SmsManager.getDefault()
            }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return baseManager
        }

        // SIM slot 2 uses the second active subscription, any other slot the first.
        val index = if (simSlot == 2) 1 else 0
        val subscriptionInfo = context.getSystemService(SubscriptionManager::class.java)
            ?.activeSubscriptionInfoList
            .orEmpty()
        return if (subscriptionInfo.size > index) {
            val subscriptionId = subscriptionInfo[index].subscriptionId
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                baseManager.createForSubscriptionId(subscriptionId)
            } else {
                @Suppress("DEPRECATION")
                SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
            }
        } else {
            baseManager
        }
    }
}

/** The permissions an SMS send asks for that [context] doesn't hold yet: SEND_SMS, then READ_PHONE_STATE for the SIM choice. */
fun missingSmsPermissions(context: Context): List<String> =
    listOf(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        .filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
