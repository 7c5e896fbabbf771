package com.syveno.android.core.api.db.ixdbimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.protobuf.Descriptors;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the IXDB*Mgr classes: one table of the shared database, rows of (id, protobuf bytes).
 * Saves insert or replace by the message's "id" field; a list is saved in one transaction.
 */
public abstract class IXDBBaseMgr {

    private static final String TAG = "IXDBBaseMgr";
    private static final String WHERE_ID = IXDBHelper.COL_ID + " = ?";

    protected final IXDBHelper mHelper;
    protected final String mTable;

    protected IXDBBaseMgr(Context context, String table) {
        mHelper = IXDBHelper.get(context);
        mTable = table;
    }

    /** The int64 (or int32) field "id" of any item, read through its descriptor. */
    protected static long readId(MessageOrBuilder item) {
        Descriptors.FieldDescriptor field = item.getDescriptorForType().findFieldByName(IXDBHelper.COL_ID);
        if (field == null) {
            throw new IllegalArgumentException(item.getDescriptorForType().getFullName() + " has no id field");
        }
        return ((Number) item.getField(field)).longValue();
    }

    /** The row written for an item; a table with more key columns adds them here. */
    protected ContentValues toValues(com.google.protobuf.Message item) {
        ContentValues values = new ContentValues();
        values.put(IXDBHelper.COL_ID, readId(item));
        values.put(IXDBHelper.COL_DATA, item.toByteArray());
        return values;
    }

    /** Inserts or replaces one item; null does nothing. */
    protected void saveItem(com.google.protobuf.Message item) {
        if (item == null) {
            return;
        }
        mHelper.getWritableDatabase().insertWithOnConflict(mTable, null, toValues(item),
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Inserts or replaces every item in one transaction; null or empty does nothing. */
    protected void saveItems(List<? extends com.google.protobuf.Message> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (com.google.protobuf.Message item : items) {
                if (item != null) {
                    db.insertWithOnConflict(mTable, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes the rows matching the clause (values as selection args). */
    protected int delete(String whereClause, String... whereArgs) {
        return mHelper.getWritableDatabase().delete(mTable, whereClause, whereArgs);
    }

    /** Deletes the row with this id. */
    protected int deleteById(long id) {
        return delete(WHERE_ID, String.valueOf(id));
    }

    /** Deletes the row of each id in one transaction; null or empty does nothing. */
    protected void deleteByIds(List<Long> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Long id : ids) {
                if (id != null) {
                    db.delete(mTable, WHERE_ID, new String[]{String.valueOf(id)});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Every row parsed, ordered by id; a row that does not parse is skipped. */
    protected <T> List<T> readAll(Parser<T> parser) {
        return query(parser, null, null);
    }

    /** The row with this id parsed, or null when there is none. */
    protected <T> T readById(Parser<T> parser, long id) {
        List<T> rows = query(parser, WHERE_ID, new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Parser<T> parser, String selection, String[] selectionArgs) {
        List<T> result = new ArrayList<>();
        Cursor cursor = mHelper.getReadableDatabase().query(mTable, new String[]{IXDBHelper.COL_DATA},
                selection, selectionArgs, null, null, IXDBHelper.COL_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                byte[] data = cursor.getBlob(0);
                if (data == null) {
                    continue;
                }
                try {
                    result.add(parser.parseFrom(data));
                } catch (InvalidProtocolBufferException e) {
                    Log.w(TAG, mTable + ": unreadable row skipped", e);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
