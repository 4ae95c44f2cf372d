/*
 * Stores and reads message templates in one SQLite table through Room, exposing each operation as
 * a suspending call or, for the full list, as a Flow. Writes go through prepared entity adapters
 * or shared update statements, and each runs inside an explicit transaction. Reads build a query,
 * map each cursor row into a MessageTemplateEntity by column name, and then release the query. The
 * selection flag is kept per row: clearSelected resets it for one occasion type and select sets it
 * for one id, so a caller that wants one selected template per occasion must call clearSelected
 * before select. observeAll re-runs the same query that getAll runs once, and emits again whenever
 * the table changes.
 */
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

import com.example.birthdaymanager.data.local.entity.MessageTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MessageTemplateDao against a single RoomDatabase; every adapter and shared statement
 * is built once in the constructor and reused for the life of the instance.
 */
public final class MessageTemplateDao_Impl implements MessageTemplateDao {
    /**
     * Database that every statement and query runs against; it also supplies the begin,
     * mark-successful and end transaction calls that each write wraps its work in.
     */
    private final RoomDatabase __db;
    /**
     * Adapters bind an entity's fields into prepared statements for delete, insert and update;
     * each one derives its SQL from createQuery and its parameters from bind.
     */
    private final EntityDeletionOrUpdateAdapter<MessageTemplateEntity> __deletionAdapterOfMessageTemplateEntity;
    private final EntityInsertionAdapter<MessageTemplateEntity> __insertionAdapterOfMessageTemplateEntity;
    private final EntityDeletionOrUpdateAdapter<MessageTemplateEntity> __updateAdapterOfMessageTemplateEntity;
    /**
     * Shared statements are compiled once and handed out through acquire and release, so each use
     * must release the statement it acquired.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearSelected;
    private final SharedSQLiteStatement __preparedStmtOfSelect;

    public MessageTemplateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageTemplateEntity = new EntityInsertionAdapter<MessageTemplateEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, which lets SQLite assign the key when id
                // is the table's integer primary key; any other id is inserted as given, and OR
                // ABORT makes a clashing row fail with a constraint error instead of replacing the
                // existing row.
                return "INSERT OR ABORT INTO `message_templates` (`id`,`title`,`body`,`isPreset`,`isSelected`,`occasionType`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MessageTemplateEntity value) {
                // Parameter indexes follow the column list in createQuery, with 1 for id through 6
                // for occasionType, so a column change must update both places together.
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getTitle());
                statement.bindString(3, value.getBody());
                // Booleans are stored as 1 or 0; the read paths convert them back with != 0, so
                // any nonzero value reads as true.
                statement.bindLong(4, value.isPreset() ? 1 : 0);
                statement.bindLong(5, value.isSelected() ? 1 : 0);
                statement.bindString(6, value.getOccasionType());
            }
        };
        this.__deletionAdapterOfMessageTemplateEntity = new EntityDeletionOrUpdateAdapter<MessageTemplateEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // Deletion matches on id alone, so only the entity's id matters; an id with no row
                // deletes nothing and raises no error.
                return "DELETE FROM `message_templates` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MessageTemplateEntity value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfMessageTemplateEntity = new EntityDeletionOrUpdateAdapter<MessageTemplateEntity>(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            protected String createQuery() {
                // Every column is rewritten from the entity, keyed by the entity's own id; if no
                // row has that id, the statement changes nothing.
                return "UPDATE OR ABORT `message_templates` SET `id` = ?,`title` = ?,`body` = ?,`isPreset` = ?,`isSelected` = ?,`occasionType` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MessageTemplateEntity value) {
                statement.bindLong(1, value.getId());
                statement.bindString(2, value.getTitle());
                statement.bindString(3, value.getBody());
                statement.bindLong(4, value.isPreset() ? 1 : 0);
                statement.bindLong(5, value.isSelected() ? 1 : 0);
                statement.bindString(6, value.getOccasionType());
                // The same id fills both the SET slot and the WHERE slot, so update cannot move a
                // row to a new key.
                statement.bindLong(7, value.getId());
            }
        };
        this.__preparedStmtOfClearSelected = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Resets the flag on every row of one occasion type in a single statement and
                // leaves other occasion types as they are.
                return "UPDATE message_templates SET isSelected = 0 WHERE occasionType = ?";
            }
        };
        this.__preparedStmtOfSelect = new SharedSQLiteStatement(__db) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Sets the flag on one row without touching any other, so used alone it can leave
                // several rows of the same occasion selected.
                return "UPDATE message_templates SET isSelected = 1 WHERE id = ?";
            }
        };
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object insert(final MessageTemplateEntity template, Continuation<? super Long> $completion) {
        // The true argument has Room run the callable on its transaction executor; the callable
        // then opens its own transaction, so the insert commits only if setTransactionSuccessful
        // is reached.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {

            public Long call() throws Exception {
                MessageTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    // The returned value is the row id of the new row, which is the
                    // database-assigned key when the entity's id was 0.
                    Long valueOf = Long.valueOf(MessageTemplateDao_Impl.this.__insertionAdapterOfMessageTemplateEntity.insertAndReturnId(template));
                    MessageTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    // endTransaction in finally commits when the transaction was marked successful
                    // and otherwise rolls back, so an exception from the insert leaves the table
                    // unchanged.
                    MessageTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object insertAll(final List<MessageTemplateEntity> templates, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                MessageTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    // All rows go in under one transaction: if the third of five rows conflicts,
                    // the abort skips setTransactionSuccessful and the first two are rolled back
                    // as well; an empty list commits nothing.
                    MessageTemplateDao_Impl.this.__insertionAdapterOfMessageTemplateEntity.insert(templates);
                    MessageTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object delete(final MessageTemplateEntity template, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                MessageTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the template's id into the DELETE and runs it once.
                    MessageTemplateDao_Impl.this.__deletionAdapterOfMessageTemplateEntity.handle(template);
                    MessageTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object update(final MessageTemplateEntity template, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                MessageTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds all six columns plus the WHERE id and runs the update once for
                    // this entity.
                    MessageTemplateDao_Impl.this.__updateAdapterOfMessageTemplateEntity.handle(template);
                    MessageTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object clearSelected(final String occasionType, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in the
                // outer finally, so it returns for reuse whether the update commits or fails.
                SupportSQLiteStatement _stmt = MessageTemplateDao_Impl.this.__preparedStmtOfClearSelected.acquire();
                _stmt.bindString(1, occasionType);
                try {
                    MessageTemplateDao_Impl.this.__db.beginTransaction();
                    try {
                        // The affected-row count from executeUpdateDelete is discarded; an
                        // occasion with no rows is not an error.
                        _stmt.executeUpdateDelete();
                        MessageTemplateDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MessageTemplateDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    MessageTemplateDao_Impl.this.__preparedStmtOfClearSelected.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object select(final long id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = MessageTemplateDao_Impl.this.__preparedStmtOfSelect.acquire();
                // An id with no row updates nothing, and getSelected then finds no selected
                // template for that occasion unless another row still carries the flag.
                _stmt.bindLong(1, id);
                try {
                    MessageTemplateDao_Impl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        MessageTemplateDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        MessageTemplateDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    MessageTemplateDao_Impl.this.__preparedStmtOfSelect.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Flow<List<MessageTemplateEntity>> observeAll() {
        // Presets sort first because isPreset 1 orders before 0, then rows sort by ascending id:
        // rows (id 1 custom), (id 2 preset), (id 3 preset) come out in the order 2, 3, 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_templates ORDER BY isPreset DESC, id ASC", 0);
        // false means no transaction executor is used; the table-name array tells Room which
        // table's invalidations re-run the callable, so writes to message_templates cause a fresh
        // list to be emitted.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"message_templates"}, new Callable<List<MessageTemplateEntity>>() {

            public List<MessageTemplateEntity> call() throws Exception {
                // Every emission reuses this one RoomSQLiteQuery, which is why the query is
                // released in finalize rather than after a single run.
                Cursor _cursor = DBUtil.query(MessageTemplateDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the mapping does not depend on the column
                    // order of SELECT *; a missing column throws instead of reading the wrong
                    // field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreset");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasionType");
                    // getCount sizes the list up front; an empty table yields an empty list, never
                    // null.
                    List<MessageTemplateEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new MessageTemplateEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBody), _cursor.getInt(_cursorIndexOfIsPreset) != 0, _cursor.getInt(_cursorIndexOfIsSelected) != 0, _cursor.getString(_cursorIndexOfOccasionType)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Release waits until the callable object is garbage collected, because the flow
                // may run the query for many emissions before then.
                _statement.release();
            }
        });
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object getAll(Continuation<? super List<MessageTemplateEntity>> $completion) {
        // Uses the same query and ordering as observeAll, but runs it once instead of observing
        // the table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_templates ORDER BY isPreset DESC, id ASC", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Reads pass false because they need no transaction executor, and they hand Room a
        // cancellation signal alongside the continuation.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<MessageTemplateEntity>>() {

            public List<MessageTemplateEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageTemplateDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreset");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasionType");
                    List<MessageTemplateEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new MessageTemplateEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBody), _cursor.getInt(_cursorIndexOfIsPreset) != 0, _cursor.getInt(_cursorIndexOfIsSelected) != 0, _cursor.getString(_cursorIndexOfOccasionType)));
                    }
                    return _result;
                } finally {
                    // The cursor and the query are both released in finally, so a one-shot read
                    // gives them back even when mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object getSelected(final String occasionType, Continuation<? super MessageTemplateEntity> $completion) {
        // LIMIT 1 returns at most one row; if several rows of the occasion are flagged, the query
        // has no ORDER BY, so which of them comes back is not fixed by this code.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_templates WHERE isSelected = 1 AND occasionType = ? LIMIT 1", 1);
        _statement.bindString(1, occasionType);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<MessageTemplateEntity>() {

            public MessageTemplateEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageTemplateDao_Impl.this.__db, _statement, false, null);
                try {
                    MessageTemplateEntity _result = null;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreset");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasionType");
                    // moveToFirst is false when nothing matches, which leaves the result null; the
                    // caller sees that as no selected template for the occasion.
                    if (_cursor.moveToFirst()) {
                        _result = new MessageTemplateEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBody), _cursor.getInt(_cursorIndexOfIsPreset) != 0, _cursor.getInt(_cursorIndexOfIsSelected) != 0, _cursor.getString(_cursorIndexOfOccasionType));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object getById(final long id, Continuation<? super MessageTemplateEntity> $completion) {
        // Looks up a single row by key; the bound id is fixed before the callable runs, so the
        // query is not rebuilt inside it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_templates WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, id);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<MessageTemplateEntity>() {

            public MessageTemplateEntity call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageTemplateDao_Impl.this.__db, _statement, false, null);
                try {
                    MessageTemplateEntity _result = null;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    int _cursorIndexOfIsPreset = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreset");
                    int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    int _cursorIndexOfOccasionType = CursorUtil.getColumnIndexOrThrow(_cursor, "occasionType");
                    // When no row has the id, _result stays null and the suspending call returns
                    // null instead of throwing.
                    if (_cursor.moveToFirst()) {
                        _result = new MessageTemplateEntity(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfBody), _cursor.getInt(_cursorIndexOfIsPreset) != 0, _cursor.getInt(_cursorIndexOfIsSelected) != 0, _cursor.getString(_cursorIndexOfOccasionType));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // com.example.birthdaymanager.data.local.dao.MessageTemplateDao
    public Object count(Continuation<? super Integer> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM message_templates", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Integer>() {

            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageTemplateDao_Impl.this.__db, _statement, false, null);
                try {
                    // COUNT(*) without GROUP BY yields exactly one row, so an empty table returns
                    // 0 through getInt; the fallback 0 applies only if the cursor cannot move to
                    // its first row.
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list because every column maps to a long, a String or a boolean that the
     * statements bind directly, so no type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
