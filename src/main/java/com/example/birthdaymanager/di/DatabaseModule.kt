/*
 * Adds one Room database, its three DAOs, a template seeder and one shared Gson to the Hilt graph.
 * The database is a singleton, so every DAO handed out reads and writes the same store. Creating
 * the seeder also starts its seeding in the background, so building it needs only the template
 * DAO.
 */
package com.example.birthdaymanager.di

import android.content.Context
import androidx.room.Room
import com.example.birthdaymanager.data.local.BirthdayDatabase
import com.example.birthdaymanager.data.local.TemplateSeeder
import com.example.birthdaymanager.data.local.dao.ContactDao
import com.example.birthdaymanager.data.local.dao.MessageHistoryDao
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Module
object DatabaseModule {

    /**
     * Room chains these migrations from the installed schema version to the current one; a direct
     * step such as 2 to 6 lets it skip the single steps. If no chain reaches the current version,
     * the destructive fallback drops the tables and rebuilds them empty, so user data is lost.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): BirthdayDatabase =
        Room.databaseBuilder(context, BirthdayDatabase::class.java, BirthdayDatabase.NAME)
            .addMigrations(
                BirthdayDatabase.MIGRATION_1_2, BirthdayDatabase.MIGRATION_2_3, BirthdayDatabase.MIGRATION_1_3, BirthdayDatabase.MIGRATION_3_4,
                BirthdayDatabase.MIGRATION_4_5, BirthdayDatabase.MIGRATION_5_6,
                BirthdayDatabase.MIGRATION_1_5, BirthdayDatabase.MIGRATION_2_5, BirthdayDatabase.MIGRATION_3_5,
                BirthdayDatabase.MIGRATION_1_6, BirthdayDatabase.MIGRATION_2_6, BirthdayDatabase.MIGRATION_3_6, BirthdayDatabase.MIGRATION_4_6
            )
            .fallbackToDestructiveMigration()
            .build()

    /**
     * The DAO providers are unscoped, but each pulls from the singleton database above.
     */
    @Provides fun contactDao(db: BirthdayDatabase): ContactDao = db.contactDao()
    @Provides fun historyDao(db: BirthdayDatabase): MessageHistoryDao = db.messageHistoryDao()
    @Provides fun templateDao(db: BirthdayDatabase): MessageTemplateDao = db.messageTemplateDao()

    @Provides
    @Singleton
    fun seeder(dao: MessageTemplateDao): TemplateSeeder =
        TemplateSeeder(dao).also {
            // Seeding is launched rather than awaited, so this provider returns at once and code
            // may read templates before seeding ends. The scope is tied to no lifecycle, and
            // SupervisorJob stops a failure here from cancelling anything else.
            CoroutineScope(SupervisorJob() +
                    Dispatchers.IO).launch {
                it.seedIfNeeded()
            }
        }

    /**
     * One Gson instance is shared by every class that injects it.
     */
    @Provides
    @Singleton
    fun gson(): Gson = Gson()
}
