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

import com.example.birthdaymanager.data.local.entity.MessageHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the message_history table, written in the form of MessageTemplateDao_Impl. Each
 * write runs in its own transaction, and reads rebuild entities column by column from the cursor.
 */
public final class MessageHistoryDao_Impl implements MessageHistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<MessageHistoryEntity> __insertionAdapterOfMessageHistoryEntity;
    private final EntityDeletionOrUpdateAdapter<MessageHistoryEntity> __updateAdapterOfMessageHistoryEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MessageHistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageHistoryEntity = new EntityInsertionAdapter<MessageHistoryEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "INSERT OR ABORT INTO `message_history` (`id`,`contact_id`,`contact_name`,`birthday_date`,`occasion_type`,`message`,`status`,`sent_at`,`error_message`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MessageHistoryEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getContactId());
                statement.bindString(3, value.getContactName());
                statement.bindString(4, value.getBirthdayDate());
                statement.bindString(5, value.getOccasionType());
                statement.bindString(6, value.getMessage());
                statement.bindString(7, value.getStatus());
                if (value.getSentAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getSentAt());
                }
                if (value.getErrorMessage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getErrorMessage());
                }
            }
        };
        this.__updateAdapterOfMessageHistoryEntity = new EntityDeletionOrUpdateAdapter<MessageHistoryEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                return "UPDATE OR REPLACE `message_history` SET `id` = ?,`contact_id` = ?,`contact_name` = ?,`birthday_date` = ?,`occasion_type` = ?,`message` = ?,`status` = ?,`sent_at` = ?,`error_message` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MessageHistoryEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getContactId());
                statement.bindString(3, value.getContactName());
                statement.bindString(4, value.getBirthdayDate());
                statement.bindString(5, value.getOccasionType());
                statement.bindString(6, value.getMessage());
                statement.bindString(7, value.getStatus());
                if (value.getSentAt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getSentAt());
                }
                if (value.getErrorMessage() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getErrorMessage());
                }
                statement.bindLong(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM message_history";
            }
        };
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Object insert(final MessageHistoryEntity entity, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {

            public Long call() throws Exception {
                MessageHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    Long valueOf = Long.valueOf(MessageHistoryDao_Impl.this.__insertionAdapterOfMessageHistoryEntity.insertAndReturnId(entity));
                    MessageHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    MessageHistoryDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Object update(final MessageHistoryEntity entity, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                MessageHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    MessageHistoryDao_Impl.this.__updateAdapterOfMessageHistoryEntity.handle(entity);
                    MessageHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageHistoryDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Flow<List<MessageHistoryEntity>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_history ORDER BY sent_at DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"message_history"}, new Callable<List<MessageHistoryEntity>>() {

            public List<MessageHistoryEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
                    int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_date");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_type");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
                    int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    List<MessageHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new MessageHistoryEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfContactId), _cursor.getString(_cursorIndexOfContactName), _cursor.getString(_cursorIndexOfBirthdayDate), _cursor.getString(_cursorIndexOfOccasionType), _cursor.getString(_cursorIndexOfMessage), _cursor.getString(_cursorIndexOfStatus), _cursor.isNull(_cursorIndexOfSentAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSentAt)), _cursor.isNull(_cursorIndexOfErrorMessage) ? null : _cursor.getString(_cursorIndexOfErrorMessage)));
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

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Flow<List<MessageHistoryEntity>> observeByStatus(final String status) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_history WHERE status = ? ORDER BY sent_at DESC", 1);
        _statement.bindString(1, status);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"message_history"}, new Callable<List<MessageHistoryEntity>>() {

            public List<MessageHistoryEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
                    int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_date");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_type");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
                    int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    List<MessageHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new MessageHistoryEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfContactId), _cursor.getString(_cursorIndexOfContactName), _cursor.getString(_cursorIndexOfBirthdayDate), _cursor.getString(_cursorIndexOfOccasionType), _cursor.getString(_cursorIndexOfMessage), _cursor.getString(_cursorIndexOfStatus), _cursor.isNull(_cursorIndexOfSentAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSentAt)), _cursor.isNull(_cursorIndexOfErrorMessage) ? null : _cursor.getString(_cursorIndexOfErrorMessage)));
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

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Flow<Integer> observeSentCount(final String birthdayDate) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM message_history WHERE status = 'SENT' AND birthday_date = ?", 1);
        _statement.bindString(1, birthdayDate);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"message_history"}, new Callable<Integer>() {

            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageHistoryDao_Impl.this.__db, _statement, false, null);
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

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Object findSentToday(final long contactId, final String birthdayDate, final String occasionType, Continuation<? super MessageHistoryEntity> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_history WHERE contact_id = ? AND birthday_date = ? AND occasion_type = ? ORDER BY sent_at DESC LIMIT 1", 3);
        _statement.bindLong(1, contactId);
        _statement.bindString(2, birthdayDate);
        _statement.bindString(3, occasionType);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<MessageHistoryEntity>() {

            public MessageHistoryEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    MessageHistoryEntity _result = null;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_name");
                    int _cursorIndexOfBirthdayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday_date");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasion_type");
                    int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_at");
                    int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "error_message");
                    if (_cursor.moveToFirst()) {
                        _result = new MessageHistoryEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfContactId), _cursor.getString(_cursorIndexOfContactName), _cursor.getString(_cursorIndexOfBirthdayDate), _cursor.getString(_cursorIndexOfOccasionType), _cursor.getString(_cursorIndexOfMessage), _cursor.getString(_cursorIndexOfStatus), _cursor.isNull(_cursorIndexOfSentAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfSentAt)), _cursor.isNull(_cursorIndexOfErrorMessage) ? null : _cursor.getString(_cursorIndexOfErrorMessage));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Object countWithStatus(final long contactId, final String birthdayDate, final String occasionType, final String status, Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM message_history WHERE contact_id = ? AND birthday_date = ? AND occasion_type = ? AND status = ?", 4);
        _statement.bindLong(1, contactId);
        _statement.bindString(2, birthdayDate);
        _statement.bindString(3, occasionType);
        _statement.bindString(4, status);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {

            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Object insertAll(final List<MessageHistoryEntity> entities, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                MessageHistoryDao_Impl.this.__db.beginTransaction();
                try {
                    MessageHistoryDao_Impl.this.__insertionAdapterOfMessageHistoryEntity.insert(entities);
                    MessageHistoryDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageHistoryDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageHistoryDao
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = MessageHistoryDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    MessageHistoryDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        MessageHistoryDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MessageHistoryDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    MessageHistoryDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
