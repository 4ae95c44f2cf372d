package com.example.birthdaymanager.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.birthdaymanager.data.local.entity.ContactEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the contacts table, written in the form of MessageTemplateDao_Impl. Each write runs
 * in its own transaction, and reads rebuild entities column by column from the cursor.
 */
public final class ContactDao_Impl implements ContactDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ContactEntity> __insertionAdapterOfContactEntity;
    private final EntityDeletionOrUpdateAdapter<ContactEntity> __updateAdapterOfContactEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactEntity = new EntityInsertionAdapter<ContactEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR ABORT INTO `contacts` (`id`,`name`,`mobile_number`,`country_code`,`normalized_number`,`birth_date`,`birth_month`,`birth_day`,`anniversary_date`,`anniversary_month`,`anniversary_day`,`relation`,`custom_message`,`anniversary_message`,`uses_whatsapp`,`created_at`,`updated_at`,`is_active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getMobileNumber());
                statement.bindString(4, value.getCountryCode());
                statement.bindString(5, value.getNormalizedNumber());
                statement.bindLong(6, value.getBirthDateEpochDay());
                statement.bindLong(7, value.getBirthMonth());
                statement.bindLong(8, value.getBirthDay());
                if (value.getAnniversaryDateEpochDay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getAnniversaryDateEpochDay());
                }
                if (value.getAnniversaryMonth() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getAnniversaryMonth());
                }
                if (value.getAnniversaryDay() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getAnniversaryDay());
                }
                statement.bindString(12, value.getRelation());
                if (value.getCustomMessage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCustomMessage());
                }
                if (value.getAnniversaryMessage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAnniversaryMessage());
                }
                statement.bindLong(15, value.getUsesWhatsApp() ? 1 : 0);
                statement.bindLong(16, value.getCreatedAt());
                statement.bindLong(17, value.getUpdatedAt());
                statement.bindLong(18, value.isActive() ? 1 : 0);
            }
        };
        this.__updateAdapterOfContactEntity = new EntityDeletionOrUpdateAdapter<ContactEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "UPDATE OR REPLACE `contacts` SET `id` = ?,`name` = ?,`mobile_number` = ?,`country_code` = ?,`normalized_number` = ?,`birth_date` = ?,`birth_month` = ?,`birth_day` = ?,`anniversary_date` = ?,`anniversary_month` = ?,`anniversary_day` = ?,`relation` = ?,`custom_message` = ?,`anniversary_message` = ?,`uses_whatsapp` = ?,`created_at` = ?,`updated_at` = ?,`is_active` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ContactEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getName());
                statement.bindString(3, value.getMobileNumber());
                statement.bindString(4, value.getCountryCode());
                statement.bindString(5, value.getNormalizedNumber());
                statement.bindLong(6, value.getBirthDateEpochDay());
                statement.bindLong(7, value.getBirthMonth());
                statement.bindLong(8, value.getBirthDay());
                if (value.getAnniversaryDateEpochDay() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, value.getAnniversaryDateEpochDay());
                }
                if (value.getAnniversaryMonth() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, value.getAnniversaryMonth());
                }
                if (value.getAnniversaryDay() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, value.getAnniversaryDay());
                }
                statement.bindString(12, value.getRelation());
                if (value.getCustomMessage() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCustomMessage());
                }
                if (value.getAnniversaryMessage() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAnniversaryMessage());
                }
                statement.bindLong(15, value.getUsesWhatsApp() ? 1 : 0);
                statement.bindLong(16, value.getCreatedAt());
                statement.bindLong(17, value.getUpdatedAt());
                statement.bindLong(18, value.isActive() ? 1 : 0);
                statement.bindLong(19, value.getId());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM contacts WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM contacts";
            }
        };
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object insert(final ContactEntity entity, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {

            public Long call() throws Exception {
                ContactDao_Impl.this.__db.beginTransaction();
                try {
                    Long valueOf = Long.valueOf(ContactDao_Impl.this.__insertionAdapterOfContactEntity.insertAndReturnId(entity));
                    ContactDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    ContactDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object update(final ContactEntity entity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                ContactDao_Impl.this.__db.beginTransaction();
                try {
                    ContactDao_Impl.this.__updateAdapterOfContactEntity.handle(entity);
                    ContactDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContactDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object getById(final long id, Continuation<? super ContactEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE id = ?", 1);
        _statement.bindLong(1, id);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ContactEntity>() {

            public ContactEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(ContactDao_Impl.this.__db, _statement, false, null);
                try {
                    ContactEntity _result = null;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
                    int _cursorIndexOfBirthDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
                    int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
                    int _cursorIndexOfAnniversaryDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_date");
                    int _cursorIndexOfAnniversaryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_month");
                    int _cursorIndexOfAnniversaryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_day");
                    int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
                    int _cursorIndexOfCustomMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_message");
                    int _cursorIndexOfAnniversaryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_message");
                    int _cursorIndexOfUsesWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "uses_whatsapp");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    if (_cursor.moveToFirst()) {
                        _result = new ContactEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfMobileNumber), _cursor.getString(_cursorIndexOfCountryCode), _cursor.getString(_cursorIndexOfNormalizedNumber), _cursor.getLong(_cursorIndexOfBirthDateEpochDay), _cursor.getInt(_cursorIndexOfBirthMonth), _cursor.getInt(_cursorIndexOfBirthDay), _cursor.isNull(_cursorIndexOfAnniversaryDateEpochDay) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAnniversaryDateEpochDay)), _cursor.isNull(_cursorIndexOfAnniversaryMonth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryMonth)), _cursor.isNull(_cursorIndexOfAnniversaryDay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryDay)), _cursor.getString(_cursorIndexOfRelation), _cursor.isNull(_cursorIndexOfCustomMessage) ? null : _cursor.getString(_cursorIndexOfCustomMessage), _cursor.isNull(_cursorIndexOfAnniversaryMessage) ? null : _cursor.getString(_cursorIndexOfAnniversaryMessage), _cursor.getInt(_cursorIndexOfUsesWhatsApp) != 0, _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getInt(_cursorIndexOfIsActive) != 0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object getActive(Continuation<? super List<ContactEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE is_active = 1", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ContactEntity>>() {

            public List<ContactEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ContactDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
                    int _cursorIndexOfBirthDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
                    int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
                    int _cursorIndexOfAnniversaryDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_date");
                    int _cursorIndexOfAnniversaryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_month");
                    int _cursorIndexOfAnniversaryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_day");
                    int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
                    int _cursorIndexOfCustomMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_message");
                    int _cursorIndexOfAnniversaryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_message");
                    int _cursorIndexOfUsesWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "uses_whatsapp");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    List<ContactEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new ContactEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfMobileNumber), _cursor.getString(_cursorIndexOfCountryCode), _cursor.getString(_cursorIndexOfNormalizedNumber), _cursor.getLong(_cursorIndexOfBirthDateEpochDay), _cursor.getInt(_cursorIndexOfBirthMonth), _cursor.getInt(_cursorIndexOfBirthDay), _cursor.isNull(_cursorIndexOfAnniversaryDateEpochDay) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAnniversaryDateEpochDay)), _cursor.isNull(_cursorIndexOfAnniversaryMonth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryMonth)), _cursor.isNull(_cursorIndexOfAnniversaryDay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryDay)), _cursor.getString(_cursorIndexOfRelation), _cursor.isNull(_cursorIndexOfCustomMessage) ? null : _cursor.getString(_cursorIndexOfCustomMessage), _cursor.isNull(_cursorIndexOfAnniversaryMessage) ? null : _cursor.getString(_cursorIndexOfAnniversaryMessage), _cursor.getInt(_cursorIndexOfUsesWhatsApp) != 0, _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getInt(_cursorIndexOfIsActive) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Flow<List<ContactEntity>> observeActive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE is_active = 1 ORDER BY name COLLATE NOCASE ASC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"contacts"}, new Callable<List<ContactEntity>>() {

            public List<ContactEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ContactDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
                    int _cursorIndexOfBirthDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
                    int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
                    int _cursorIndexOfAnniversaryDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_date");
                    int _cursorIndexOfAnniversaryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_month");
                    int _cursorIndexOfAnniversaryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_day");
                    int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
                    int _cursorIndexOfCustomMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_message");
                    int _cursorIndexOfAnniversaryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_message");
                    int _cursorIndexOfUsesWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "uses_whatsapp");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    List<ContactEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new ContactEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfMobileNumber), _cursor.getString(_cursorIndexOfCountryCode), _cursor.getString(_cursorIndexOfNormalizedNumber), _cursor.getLong(_cursorIndexOfBirthDateEpochDay), _cursor.getInt(_cursorIndexOfBirthMonth), _cursor.getInt(_cursorIndexOfBirthDay), _cursor.isNull(_cursorIndexOfAnniversaryDateEpochDay) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAnniversaryDateEpochDay)), _cursor.isNull(_cursorIndexOfAnniversaryMonth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryMonth)), _cursor.isNull(_cursorIndexOfAnniversaryDay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryDay)), _cursor.getString(_cursorIndexOfRelation), _cursor.isNull(_cursorIndexOfCustomMessage) ? null : _cursor.getString(_cursorIndexOfCustomMessage), _cursor.isNull(_cursorIndexOfAnniversaryMessage) ? null : _cursor.getString(_cursorIndexOfAnniversaryMessage), _cursor.getInt(_cursorIndexOfUsesWhatsApp) != 0, _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getInt(_cursorIndexOfIsActive) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Flow<Integer> observeCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM contacts WHERE is_active = 1", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"contacts"}, new Callable<Integer>() {

            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(ContactDao_Impl.this.__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * The one query value is bound to both LIKE placeholders.
     */
    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Flow<List<ContactEntity>> search(final String query) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n" + "        SELECT * FROM contacts\n" + "        WHERE is_active = 1 AND (name LIKE ? OR mobile_number LIKE ?)\n" + "        ORDER BY name COLLATE NOCASE ASC\n" + "    ", 2);
        _statement.bindString(1, query);
        _statement.bindString(2, query);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"contacts"}, new Callable<List<ContactEntity>>() {

            public List<ContactEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(ContactDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
                    int _cursorIndexOfBirthDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
                    int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
                    int _cursorIndexOfAnniversaryDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_date");
                    int _cursorIndexOfAnniversaryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_month");
                    int _cursorIndexOfAnniversaryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_day");
                    int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
                    int _cursorIndexOfCustomMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_message");
                    int _cursorIndexOfAnniversaryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_message");
                    int _cursorIndexOfUsesWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "uses_whatsapp");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    List<ContactEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new ContactEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfMobileNumber), _cursor.getString(_cursorIndexOfCountryCode), _cursor.getString(_cursorIndexOfNormalizedNumber), _cursor.getLong(_cursorIndexOfBirthDateEpochDay), _cursor.getInt(_cursorIndexOfBirthMonth), _cursor.getInt(_cursorIndexOfBirthDay), _cursor.isNull(_cursorIndexOfAnniversaryDateEpochDay) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAnniversaryDateEpochDay)), _cursor.isNull(_cursorIndexOfAnniversaryMonth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryMonth)), _cursor.isNull(_cursorIndexOfAnniversaryDay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryDay)), _cursor.getString(_cursorIndexOfRelation), _cursor.isNull(_cursorIndexOfCustomMessage) ? null : _cursor.getString(_cursorIndexOfCustomMessage), _cursor.isNull(_cursorIndexOfAnniversaryMessage) ? null : _cursor.getString(_cursorIndexOfAnniversaryMessage), _cursor.getInt(_cursorIndexOfUsesWhatsApp) != 0, _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getInt(_cursorIndexOfIsActive) != 0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object findByNormalized(final String normalized, Continuation<? super ContactEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contacts WHERE normalized_number = ? LIMIT 1", 1);
        _statement.bindString(1, normalized);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<ContactEntity>() {

            public ContactEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(ContactDao_Impl.this.__db, _statement, false, null);
                try {
                    ContactEntity _result = null;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_number");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    int _cursorIndexOfNormalizedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_number");
                    int _cursorIndexOfBirthDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
                    int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
                    int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
                    int _cursorIndexOfAnniversaryDateEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_date");
                    int _cursorIndexOfAnniversaryMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_month");
                    int _cursorIndexOfAnniversaryDay = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_day");
                    int _cursorIndexOfRelation = CursorUtil.getColumnIndexOrThrow(_cursor, "relation");
                    int _cursorIndexOfCustomMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_message");
                    int _cursorIndexOfAnniversaryMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "anniversary_message");
                    int _cursorIndexOfUsesWhatsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "uses_whatsapp");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
                    if (_cursor.moveToFirst()) {
                        _result = new ContactEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfMobileNumber), _cursor.getString(_cursorIndexOfCountryCode), _cursor.getString(_cursorIndexOfNormalizedNumber), _cursor.getLong(_cursorIndexOfBirthDateEpochDay), _cursor.getInt(_cursorIndexOfBirthMonth), _cursor.getInt(_cursorIndexOfBirthDay), _cursor.isNull(_cursorIndexOfAnniversaryDateEpochDay) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAnniversaryDateEpochDay)), _cursor.isNull(_cursorIndexOfAnniversaryMonth) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryMonth)), _cursor.isNull(_cursorIndexOfAnniversaryDay) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfAnniversaryDay)), _cursor.getString(_cursorIndexOfRelation), _cursor.isNull(_cursorIndexOfCustomMessage) ? null : _cursor.getString(_cursorIndexOfCustomMessage), _cursor.isNull(_cursorIndexOfAnniversaryMessage) ? null : _cursor.getString(_cursorIndexOfAnniversaryMessage), _cursor.getInt(_cursorIndexOfUsesWhatsApp) != 0, _cursor.getLong(_cursorIndexOfCreatedAt), _cursor.getLong(_cursorIndexOfUpdatedAt), _cursor.getInt(_cursorIndexOfIsActive) != 0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object deleteById(final long id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ContactDao_Impl.this.__preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                try {
                    ContactDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ContactDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ContactDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    ContactDao_Impl.this.__preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = ContactDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    ContactDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        ContactDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ContactDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    ContactDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.ContactDao
    public Object insertAll(final List<ContactEntity> entities, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                ContactDao_Impl.this.__db.beginTransaction();
                try {
                    ContactDao_Impl.this.__insertionAdapterOfContactEntity.insert(entities);
                    ContactDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ContactDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
