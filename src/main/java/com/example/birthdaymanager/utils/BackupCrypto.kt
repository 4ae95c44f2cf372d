package com.example.birthdaymanager.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.ByteBuffer
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * End-to-end encrypted backup.
 *
 * The Data Encryption Key (DEK) is a fresh AES-256 key that encrypts the backup payload.
 * The DEK itself is "wrapped":
 *
 *   KEK = PBKDF2(input = accountId + optional PIN, salt, 120k iterations) → 256-bit AES key
 *   wrappedDek = AES-256-GCM(KEK).encrypt(DEK)
 *
 * The blob holds only `salt`, `wrappedDek`, and `ciphertext`.
 * The KEK and DEK exist only in memory.
 */
object BackupCrypto {

    private const val ITERATIONS = 120_000
    private const val KEY_BYTES = 32
    private const val IV_BYTES = 12
    private const val SALT_BYTES = 16
    private const val GCM_TAG_BITS = 128
    private const val LOCAL_KEY_ALIAS = "birthday_manager_local_dek"
    private const val ANDROID_KEYSTORE = "AndroidKeyStore"

    // Wire format: [magicLen u8][magic][version u8][salt][wrappedDekLen u32][wrappedDek][ciphertext]
    private const val MAGIC = "BM1"

    data class EncryptedBackup(
        val blob: ByteArray,
        val contactCount: Int,
        val exportedAt: Long,
        val version: Int
    )

    /** Produce an encrypted backup blob. [pin] optional; when null or blank, only the accountId keys it. */
    fun encrypt(plaintext: ByteArray, accountId: String, pin: String?): ByteArray {
        val salt = randomBytes(SALT_BYTES)
        val dek = randomBytes(KEY_BYTES)
        val kek = deriveKek(accountId, pin, salt)
        val wrappedDek = aesGcmEncrypt(kek, dek)
        val payload = aesGcmEncrypt(dek, plaintext)

        val magicBytes = MAGIC.toByteArray(Charsets.UTF_8)
        return concat(
            byteArrayOf(magicBytes.size.toByte()),
            magicBytes,
            byteArrayOf(1),
            salt,
            intBytes(wrappedDek.size),
            wrappedDek,
            payload
        )
    }

    /**
     * Returns the decrypted payload. Throws [IllegalArgumentException] on an unknown magic or version;
     * a wrong pin/account fails GCM authentication.
     */
    fun decrypt(blob: ByteArray, accountId: String, pin: String?): ByteArray {
        val buf = java.nio.ByteBuffer.wrap(blob)
        val magicLen = buf.get().toInt()
        val magic = ByteArray(magicLen).also { buf.get(it) }.toString(Charsets.UTF_8)
        require(magic == MAGIC) { "Not a Birthday Manager backup" }
        val version = buf.get().toInt()
        require(version == 1) { "Unsupported backup version $version" }

        val salt = ByteArray(SALT_BYTES).also { buf.get(it) }
        val wrappedLen = buf.int
        val wrappedDek = ByteArray(wrappedLen).also { buf.get(it) }
        val payload = ByteArray(buf.remaining()).also { buf.get(it) }

        val kek = deriveKek(accountId, pin, salt)
        val dek = aesGcmDecrypt(kek, wrappedDek)
        return aesGcmDecrypt(dek, payload)
    }

    /** Device-local Android-Keystore-backed AES key. */
    fun getOrCreateLocalKey(): SecretKey {
        val ks = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
        (ks.getKey(LOCAL_KEY_ALIAS, null) as? SecretKey)?.let { return it }
        val kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        kg.init(
            KeyGenParameterSpec.Builder(
                LOCAL_KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return kg.generateKey()
    }

    private fun deriveKek(accountId: String, pin: String?, salt: ByteArray): ByteArray {
        val material = buildString {
            append(accountId)
            append("|").append("BirthdayManager.Backup.v1")
            if (!pin.isNullOrBlank()) append('|').append(pin)
        }.toCharArray()
        val spec = PBEKeySpec(material, salt, ITERATIONS, KEY_BYTES * 8)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
    }

    // Output is the IV followed by the ciphertext and tag.
    private fun aesGcmEncrypt(keyBytes: ByteArray, plaintext: ByteArray): ByteArray {
        val iv = randomBytes(IV_BYTES)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(keyBytes, "AES"),
            GCMParameterSpec(GCM_TAG_BITS, iv)
        )
        return iv + cipher.doFinal(plaintext)
    }

    private fun aesGcmDecrypt(keyBytes: ByteArray, blob: ByteArray): ByteArray {
        val iv = blob.copyOfRange(0, IV_BYTES)
        val ciphertext = blob.copyOfRange(IV_BYTES, blob.size)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(keyBytes, "AES"),
            GCMParameterSpec(GCM_TAG_BITS, iv)
        )
        return cipher.doFinal(ciphertext)
    }

    private fun randomBytes(size: Int) = ByteArray(size).also { SecureRandom().nextBytes(it) }
    private fun intBytes(value: Int) = java.nio.ByteBuffer.allocate(4).putInt(value).array()
    private fun concat(vararg parts: ByteArray): ByteArray {
        var total = 0; for (p in parts) total += p.size
        val out = ByteArray(total); var off = 0
        for (p in parts) { System.arraycopy(p, 0, out, off, p.size); off += p.size }
        return out
    }

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    fun decode(value: String): ByteArray = Base64.decode(value, Base64.NO_WRAP)
}
