package com.example.birthdaymanager.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.birthdaymanager.data.local.dao.ContactDao;
import com.example.birthdaymanager.data.local.dao.ContactDao_Impl;
import com.example.birthdaymanager.data.local.dao.MessageHistoryDao;
import com.example.birthdaymanager.data.local.dao.MessageHistoryDao_Impl;
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao;
import com.example.birthdaymanager.data.local.dao.MessageTemplateDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database behind BirthdayDatabase, in the form Room 2.6.1 generates: the tables and
 * indexes are created from the entity annotations, and an opened database is checked against
 * that schema.
 */
public final class BirthdayDatabase_Impl extends BirthdayDatabase {
    private volatile ContactDao _contactDao;

    private volatile MessageTemplateDao _messageTemplateDao;

    private volatile MessageHistoryDao _messageHistoryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `mobile_number` TEXT NOT NULL, `country_code` TEXT NOT NULL, `normalized_number` TEXT NOT NULL, `birth_date` INTEGER NOT NULL, `birth_month` INTEGER NOT NULL, `birth_day` INTEGER NOT NULL, `anniversary_date` INTEGER, `anniversary_month` INTEGER, `anniversary_day` INTEGER, `relation` TEXT NOT NULL, `custom_message` TEXT, `anniversary_message` TEXT, `uses_whatsapp` INTEGER NOT NULL DEFAULT 1, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_active` INTEGER NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contacts_normalized_number` ON `contacts` (`normalized_number`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_templates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `isPreset` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `occasionType` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `message_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contact_id` INTEGER NOT NULL, `contact_name` TEXT NOT NULL, `birthday_date` TEXT NOT NULL, `occasion_type` TEXT NOT NULL DEFAULT 'BIRTHDAY', `message` TEXT NOT NULL, `status` TEXT NOT NULL, `sent_at` INTEGER, `error_message` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f254724314648765322688d7f1eef139')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `contacts`");
                db.execSQL("DROP TABLE IF EXISTS `message_templates`");
                db.execSQL("DROP TABLE IF EXISTS `message_history`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(18);
                _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("normalized_number", new TableInfo.Column("normalized_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("birth_date", new TableInfo.Column("birth_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("birth_month", new TableInfo.Column("birth_month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("birth_day", new TableInfo.Column("birth_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("anniversary_date", new TableInfo.Column("anniversary_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("anniversary_month", new TableInfo.Column("anniversary_month", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("anniversary_day", new TableInfo.Column("anniversary_day", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("relation", new TableInfo.Column("relation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("custom_message", new TableInfo.Column("custom_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("anniversary_message", new TableInfo.Column("anniversary_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("uses_whatsapp", new TableInfo.Column("uses_whatsapp", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsContacts.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(1);
                _indicesContacts.add(new TableInfo.Index("index_contacts_normalized_number", true, Arrays.asList("normalized_number"), Arrays.asList("ASC")));
                final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
                final TableInfo _existingContacts = TableInfo.read(db, "contacts");
                if (!_infoContacts.equals(_existingContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "contacts(com.example.birthdaymanager.data.local.entity.ContactEntity).\n"
                            + " Expected:\n" + _infoContacts + "\n"
                            + " Found:\n" + _existingContacts);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageTemplates = new HashMap<String, TableInfo.Column>(6);
                _columnsMessageTemplates.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTemplates.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTemplates.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTemplates.put("isPreset", new TableInfo.Column("isPreset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTemplates.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageTemplates.put("occasionType", new TableInfo.Column("occasionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTemplates = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageTemplates = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageTemplates = new TableInfo("message_templates", _columnsMessageTemplates, _foreignKeysMessageTemplates, _indicesMessageTemplates);
                final TableInfo _existingMessageTemplates = TableInfo.read(db, "message_templates");
                if (!_infoMessageTemplates.equals(_existingMessageTemplates)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_templates(com.example.birthdaymanager.data.local.entity.MessageTemplateEntity).\n"
                            + " Expected:\n" + _infoMessageTemplates + "\n"
                            + " Found:\n" + _existingMessageTemplates);
                }
                final HashMap<String, TableInfo.Column> _columnsMessageHistory = new HashMap<String, TableInfo.Column>(9);
                _columnsMessageHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("contact_name", new TableInfo.Column("contact_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("birthday_date", new TableInfo.Column("birthday_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("occasion_type", new TableInfo.Column("occasion_type", "TEXT", true, 0, "'BIRTHDAY'", TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("sent_at", new TableInfo.Column("sent_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMessageHistory.put("error_message", new TableInfo.Column("error_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageHistory = new TableInfo("message_history", _columnsMessageHistory, _foreignKeysMessageHistory, _indicesMessageHistory);
                final TableInfo _existingMessageHistory = TableInfo.read(db, "message_history");
                if (!_infoMessageHistory.equals(_existingMessageHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_history(com.example.birthdaymanager.data.local.entity.MessageHistoryEntity).\n"
                            + " Expected:\n" + _infoMessageHistory + "\n"
                            + " Found:\n" + _existingMessageHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f254724314648765322688d7f1eef139", "54182b9d1c560a8c59e693cecf3b50f1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contacts","message_templates","message_history");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `contacts`");
            _db.execSQL("DELETE FROM `message_templates`");
            _db.execSQL("DELETE FROM `message_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MessageTemplateDao.class, MessageTemplateDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MessageHistoryDao.class, MessageHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ContactDao contactDao() {
        if (_contactDao != null) {
            return _contactDao;
        } else {
            synchronized (this) {
                if (_contactDao == null) {
                    _contactDao = new ContactDao_Impl(this);
                }
                return _contactDao;
            }
        }
    }

    @Override
    public MessageTemplateDao messageTemplateDao() {
        if (_messageTemplateDao != null) {
            return _messageTemplateDao;
        } else {
            synchronized (this) {
                if (_messageTemplateDao == null) {
                    _messageTemplateDao = new MessageTemplateDao_Impl(this);
                }
                return _messageTemplateDao;
            }
        }
    }

    @Override
    public MessageHistoryDao messageHistoryDao() {
        if (_messageHistoryDao != null) {
            return _messageHistoryDao;
        } else {
            synchronized (this) {
                if (_messageHistoryDao == null) {
                    _messageHistoryDao = new MessageHistoryDao_Impl(this);
                }
                return _messageHistoryDao;
            }
        }
    }
}
