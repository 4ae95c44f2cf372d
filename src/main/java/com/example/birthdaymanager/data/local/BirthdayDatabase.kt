/*
 * Defines the Room database that holds contacts, message templates and message history at schema
 * version 6, together with the migrations that bring older installs up to it. Each migration
 * object is built from a few private steps that add columns, rebuild a table by copy-and-rename,
 * or recreate an index. Each step reads the live schema through hasColumn, so it can run on tables
 * that already have, or still lack, the newer columns. Within a migration the steps run in a fixed
 * order, because later copy steps select columns that earlier steps add.
 */
package com.example.birthdaymanager.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.birthdaymanager.data.local.dao.ContactDao
import com.example.birthdaymanager.data.local.dao.MessageHistoryDao
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao
import com.example.birthdaymanager.data.local.entity.ContactEntity
import com.example.birthdaymanager.data.local.entity.MessageHistoryEntity
import com.example.birthdaymanager.data.local.entity.MessageTemplateEntity

@Database(
    entities = [
        ContactEntity::class,
        MessageTemplateEntity::class,
        MessageHistoryEntity::class
    ],
    version = 6,
    exportSchema = false
)
/**
 * Room generates the concrete subclass and the DAO implementations behind these abstract
 * accessors.
 */
abstract class BirthdayDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao
    abstract fun messageTemplateDao(): MessageTemplateDao
    abstract fun messageHistoryDao(): MessageHistoryDao

    companion object {
        const val NAME = "birthday_manager.db"

        // Version 1 to 2
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // In 1→2 the contacts table keeps its shape apart from the four new nullable
                // anniversary columns; only message_history is rebuilt.
                addAnniversaryColumns(db)
                rebuildMessageHistory(db)
            }
        }

        // Version 2 to 3
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildContacts(db)
                rebuildMessageHistory(db)
            }
        }

        // Version 1 to 3 (combined)
        val MIGRATION_1_3 = object : Migration(1, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Must run before rebuildContacts, whose INSERT ... SELECT reads the anniversary
                // columns and would fail on a version 1 contacts table that lacks them.
                addAnniversaryColumns(db)
                rebuildContacts(db)
                rebuildMessageHistory(db)
            }
        }

        // Version 3 to 4: Add occasionType to message_templates
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Because the rebuild checks for occasionType first, running it again in 4→5 keeps
                // stored values instead of overwriting them with 'BIRTHDAY'.
                rebuildMessageTemplates(db)
            }
        }

        // Version 4 to 5: Ensure occasionType exists
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildMessageTemplates(db)
            }
        }
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only the normalizedNumber index changes here; no table data is copied.
                allowDuplicateMobileNumbers(db)
            }
        }

        // Combined migrations to support any version upgrade
        val MIGRATION_1_5 = object : Migration(1, 5) {
            // Repeats the 1→3 steps and then the template rebuild, reaching the same schema as
            // chaining 1→3 and 3→5, but in one pass.
            override fun migrate(db: SupportSQLiteDatabase) {
                addAnniversaryColumns(db)
                rebuildContacts(db)
                rebuildMessageHistory(db)
                rebuildMessageTemplates(db)
            }
        }

        val MIGRATION_2_5 = object : Migration(2, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildContacts(db)
                rebuildMessageHistory(db)
                rebuildMessageTemplates(db)
            }
        }

        val MIGRATION_3_5 = object : Migration(3, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildMessageTemplates(db)
            }
        }
        /**
         * There is no separate index step here because rebuildContacts already creates
         * index_contacts_normalizedNumber as a plain, non-unique index.
         */
        val MIGRATION_1_6 = object : Migration(1, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                addAnniversaryColumns(db)
                rebuildContacts(db)
                rebuildMessageHistory(db)
                rebuildMessageTemplates(db)
            }
        }

        val MIGRATION_2_6 = object : Migration(2, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildContacts(db)
                rebuildMessageHistory(db)
                rebuildMessageTemplates(db)
            }
        }

        /**
         * From version 3 the contacts table is not rebuilt, so its normalizedNumber index is
         * replaced explicitly after the template rebuild.
         */
        val MIGRATION_3_6 = object : Migration(3, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildMessageTemplates(db)
                allowDuplicateMobileNumbers(db)
            }
        }

        val MIGRATION_4_6 = object : Migration(4, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                rebuildMessageTemplates(db)
                allowDuplicateMobileNumbers(db)
            }
        }

        /**
         * Copy-and-rename rebuild: it creates message_templates_new with occasionType NOT NULL,
         * copies every row with its id, drops the old table and renames the new one into place.
         */
        private fun rebuildMessageTemplates(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS message_templates_new (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    title TEXT NOT NULL,
                    body TEXT NOT NULL,
                    isPreset INTEGER NOT NULL,
                    isSelected INTEGER NOT NULL,
                    occasionType TEXT NOT NULL
                )
                """.trimIndent()
            )

            // Example: a version 3 table without occasionType gets the literal 'BIRTHDAY' for
            // every copied row, while a table that already has the column keeps each row's own
            // value. The chosen text is spliced into the SELECT.
            val occasionTypeSelect = if (hasColumn(db, "message_templates", "occasionType")) {
                "occasionType"
            } else {
                "'BIRTHDAY'"
            }

            db.execSQL(
                """
                INSERT INTO message_templates_new (
                    id, title, body, isPreset, isSelected, occasionType
                )
                SELECT id, title, body, isPreset, isSelected, $occasionTypeSelect
                FROM message_templates
                """.trimIndent()
            )

            // The drop must come before the rename, since the target name stays taken until the
            // old table is gone.
            db.execSQL("DROP TABLE message_templates")
            db.execSQL("ALTER TABLE message_templates_new RENAME TO message_templates")
        }

        /**
         * Only anniversaryDateEpochDay is checked, so the other three columns are added or skipped
         * together with it. A second run on an already altered table therefore does not hit a
         * duplicate-column error.
         */
        private fun addAnniversaryColumns(db: SupportSQLiteDatabase) {
            if (!hasColumn(db, "contacts", "anniversaryDateEpochDay")) {
                db.execSQL("ALTER TABLE contacts ADD COLUMN anniversaryDateEpochDay INTEGER")
                db.execSQL("ALTER TABLE contacts ADD COLUMN anniversaryMonth INTEGER")
                db.execSQL("ALTER TABLE contacts ADD COLUMN anniversaryDay INTEGER")
                db.execSQL("ALTER TABLE contacts ADD COLUMN anniversaryMessage TEXT")
            }
            // Runs whether or not columns were added; IF NOT EXISTS makes a repeat harmless.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_anniversaryMonth_anniversaryDay ON contacts(anniversaryMonth, anniversaryDay)")
        }

        /**
         * Rebuilds contacts with the full column list. Every source column except usesWhatsApp
         * must already exist in the old table, notably the anniversary columns from
         * addAnniversaryColumns, or the INSERT ... SELECT fails.
         */
        private fun rebuildContacts(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS contacts_new (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    name TEXT NOT NULL,
                    mobileNumber TEXT NOT NULL,
                    countryCode TEXT NOT NULL,
                    normalizedNumber TEXT NOT NULL,
                    birthDateEpochDay INTEGER NOT NULL,
                    birthMonth INTEGER NOT NULL,
                    birthDay INTEGER NOT NULL,
                    anniversaryDateEpochDay INTEGER,
                    anniversaryMonth INTEGER,
                    anniversaryDay INTEGER,
                    relation TEXT NOT NULL,
                    customMessage TEXT,
                    anniversaryMessage TEXT,
                    usesWhatsApp INTEGER NOT NULL,
                    createdAt INTEGER NOT NULL,
                    updatedAt INTEGER NOT NULL,
                    isActive INTEGER NOT NULL
                )
                """.trimIndent()
            )

            // Rows from a table without usesWhatsApp are copied with 1 (true) in that column.
            val usesWhatsAppSelect = if (hasColumn(db, "contacts", "usesWhatsApp")) {
                "usesWhatsApp"
            } else {
                "1"
            }

            db.execSQL(
                """
                INSERT INTO contacts_new (
                    id, name, mobileNumber, countryCode, normalizedNumber,
                    birthDateEpochDay, birthMonth, birthDay,
                    anniversaryDateEpochDay, anniversaryMonth, anniversaryDay,
                    relation, customMessage, anniversaryMessage, usesWhatsApp,
                    createdAt, updatedAt, isActive
                )
                SELECT
                    id, name, mobileNumber, countryCode, normalizedNumber,
                    birthDateEpochDay, birthMonth, birthDay,
                    anniversaryDateEpochDay, anniversaryMonth, anniversaryDay,
                    relation, customMessage, anniversaryMessage, $usesWhatsAppSelect,
                    createdAt, updatedAt, isActive
                FROM contacts
                """.trimIndent()
            )

            // Dropping the old table also drops every index on it, which is why the indexes are
            // created again after the rename.
            db.execSQL("DROP TABLE contacts")
            db.execSQL("ALTER TABLE contacts_new RENAME TO contacts")

            // Index names follow Room's index_<table>_<columns> pattern. The normalizedNumber
            // index is created without UNIQUE, so several contacts may share one number.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_normalizedNumber ON contacts(normalizedNumber)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_birthMonth_birthDay ON contacts(birthMonth, birthDay)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_anniversaryMonth_anniversaryDay ON contacts(anniversaryMonth, anniversaryDay)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_contacts_name ON contacts(name)")
        }
        /**
         * DROP then CREATE is needed because CREATE INDEX IF NOT EXISTS alone would leave an
         * existing index of the same name unchanged, even a unique one. Afterwards the index is
         * plain and duplicate normalizedNumber values are allowed.
         */
        private fun allowDuplicateMobileNumbers(db: SupportSQLiteDatabase) {
            db.execSQL("DROP INDEX IF EXISTS index_contacts_normalizedNumber")
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS index_contacts_normalizedNumber " +
                        "ON contacts(normalizedNumber)"
            )
        }

        /**
         * Same copy-and-rename pattern for message_history, bringing in occasionType as a NOT NULL
         * column placed before message.
         */
        private fun rebuildMessageHistory(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS message_history_new (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    contactId INTEGER NOT NULL,
                    contactName TEXT NOT NULL,
                    birthdayDate TEXT NOT NULL,
                    occasionType TEXT NOT NULL,
                    message TEXT NOT NULL,
                    status TEXT NOT NULL,
                    sentAt INTEGER,
                    errorMessage TEXT
                )
                """.trimIndent()
            )

            // Example: history rows from a table without occasionType are all marked 'BIRTHDAY'.
            val occasionTypeSelect = if (hasColumn(db, "message_history", "occasionType")) {
                "occasionType"
            } else {
                "'BIRTHDAY'"
            }

            db.execSQL(
                """
                INSERT INTO message_history_new (
                    id, contactId, contactName, birthdayDate, occasionType,
                    message, status, sentAt, errorMessage
                )
                SELECT
                    id, contactId, contactName, birthdayDate, $occasionTypeSelect,
                    message, status, sentAt, errorMessage
                FROM message_history
                """.trimIndent()
            )

            db.execSQL("DROP TABLE message_history")
            db.execSQL("ALTER TABLE message_history_new RENAME TO message_history")

            // The composite index orders contactId, birthdayDate, then occasionType, so it serves
            // lookups that filter by contact first.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_message_history_contactId_birthdayDate_occasionType ON message_history(contactId, birthdayDate, occasionType)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_message_history_status ON message_history(status)")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_message_history_sentAt ON message_history(sentAt)")
        }

        private fun hasColumn(db: SupportSQLiteDatabase, table: String, column: String): Boolean {
            // use closes the cursor even on the early return from inside the loop.
            db.query("PRAGMA table_info(`$table`)").use { cursor ->
                val nameIndex = cursor.getColumnIndex("name")
                while (cursor.moveToNext()) {
                    if (cursor.getString(nameIndex) == column) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The callback only delegates to the base onCreate. On a fresh install Room builds the
         * version 6 schema straight from the listed entity classes, so none of the migrations run.
         */
        fun callback(): RoomDatabase.Callback {
            return object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    // Database is created fresh with all columns
                }
            }
        }
    }
}
