/*
 * Stores AlertEntity rows in the SQLite alerts table through Room. Fields map to columns as
 * alertId to id, stateCode to type, lowerLimit to start_price, upperLimit to end_price, threshold
 * to jump_price, commodityId to commodity_id, label to stock_id, timestamp to created_at and
 * updatedAt to last_fired_at. The constructor prepares the insert, update and delete statements
 * once, and each write runs in its own transaction. Each read acquires a pooled query, copies
 * cursor rows into new entities and releases both in a finally block.
 */
package app.market.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

public final class AlertDaoImpl implements AlertDao  {
     /**
      * Database that every statement and query here runs against; it also supplies the transaction
      * calls.
      */
     public final RoomDatabase __db;

     /**
      * Binds one entity per row for insertAll and is reused across calls.
      */
     public final androidx.room.EntityInsertionAdapter<AlertEntity> __insertionAdapterOfAlertEntity;

     /**
      * Runs the UPDATE for update() and is reused across calls.
      */
     public final androidx.room.EntityDeletionOrUpdateAdapter<AlertEntity> __updateAdapterOfAlertEntity;

     /**
      * Single prepared delete statement. Each call must acquire it and release it afterwards so
      * the next call can reuse it.
      */
     public final SharedSQLiteStatement __preparedStmtOfDeleteByStockId;

     /**
      * Builds each adapter and shared statement once, so each DAO call reuses them instead of
      * building its SQL again.
      */
     public AlertDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlertEntity = new androidx.room.EntityInsertionAdapter<AlertEntity>(__db) {
             @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites any row that conflicts on a unique key such as id,
                // so inserting an entity whose id already exists replaces that row. nullif(?, 0)
                // sends an alertId of 0 as NULL, so an unsaved entity does not write the id 0.
                return "INSERT OR REPLACE INTO `alerts` (`id`,`type`,`start_price`,`end_price`,`jump_price`,`commodity_id`,`stock_id`,`created_at`,`last_fired_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

             @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AlertEntity value) {
                // Positions 1 to 9 follow the column list above. alertId and stateCode are
                // primitive ints and always bind a value; every other field binds NULL when it is
                // null.
                stmt.bindLong(1, value.alertId);
                stmt.bindLong(2, value.stateCode);
                if (value.lowerLimit == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindDouble(3, value.lowerLimit);
                }
                if (value.upperLimit == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.upperLimit);
                }
                if (value.threshold == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.threshold);
                }
                if (value.commodityId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.commodityId);
                }
                // label is written to the stock_id column, which getAlertsByStockId and
                // deleteByStockId filter on.
                if (value.label == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.label);
                }
                // timestamp goes to created_at and updatedAt to last_fired_at, the value
                // AlertEvaluator compares against incoming price times.
                if (value.timestamp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.timestamp);
                }
                if (value.updatedAt == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.updatedAt);
                }
            }
        };
        // Deletion adapter, built but never kept
        new androidx.room.EntityDeletionOrUpdateAdapter<AlertEntity>(__db) {
             @Override
            public String createQuery() {
                return "DELETE FROM `alerts` WHERE `id` = ?";
            }

             @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AlertEntity value) {
                stmt.bindLong(1, value.alertId);
            }
        };
        // Binds ten values: the nine columns in the same order as the insert, then the id for the
        // WHERE clause.
        this.__updateAdapterOfAlertEntity = new androidx.room.EntityDeletionOrUpdateAdapter<AlertEntity>(__db) {
             @Override
            public String createQuery() {
                // Every column is rewritten, id included, and the WHERE clause matches the same
                // alertId, so the row keeps its id. OR REPLACE means a unique-key clash with
                // another row removes that other row instead of failing.
                return "UPDATE OR REPLACE `alerts` SET `id` = ?,`type` = ?,`start_price` = ?,`end_price` = ?,`jump_price` = ?,`commodity_id` = ?,`stock_id` = ?,`created_at` = ?,`last_fired_at` = ? WHERE `id` = ?";
            }

             @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, AlertEntity value) {
                stmt.bindLong(1, value.alertId);
                stmt.bindLong(2, value.stateCode);
                if (value.lowerLimit == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindDouble(3, value.lowerLimit);
                }
                if (value.upperLimit == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, value.upperLimit);
                }
                if (value.threshold == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.threshold);
                }
                if (value.commodityId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.commodityId);
                }
                if (value.label == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.label);
                }
                if (value.timestamp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.timestamp);
                }
                if (value.updatedAt == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.updatedAt);
                }
                // Position 10 is the WHERE id. Binding the same alertId as position 1 keeps the id
                // unchanged.
                stmt.bindLong(10, value.alertId);
            }
        };
        // Delete-all statement, built but never kept
        new SharedSQLiteStatement(__db) {
             @Override
            public String createQuery() {
                final String _query = "DELETE FROM alerts";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByStockId = new SharedSQLiteStatement(__db) {
             @Override
            public String createQuery() {
                // One placeholder, bound to a stock id on each deleteByStockId call.
                final String _query = "DELETE FROM alerts WHERE stock_id =?";
                return _query;
            }
        };
    }

     @Override
    public void insertAll(AlertEntity... alert) {
        // Room check that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the whole batch back; an empty argument list commits
        // nothing.
        __db.beginTransaction();
        try {
            // The adapter binds each entity in turn and runs one INSERT per entity.
            __insertionAdapterOfAlertEntity.insert(alert);
            // Marks the batch for commit; without this call endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

     @Override
    public List<AlertEntity> getAlertsByStockId(String stockId) {
        // SQL treats NULL = NULL as unknown, so a null stockId binds NULL and returns an empty
        // list, not rows with no stock id.
        final String _sql = "SELECT * FROM alerts WHERE stock_id =?";
        // Takes a pooled query sized for one argument; it must be released, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (stockId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stockId);
        }
        __db.assertNotSuspendingTransaction();
        // The arguments false and null mean the cursor is not copied into memory and no
        // cancellation signal is used.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so a missing column throws instead of reading the wrong
            // index.
            final int _cursorIndexOfAlertId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStateCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLowerLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_price");
            final int _cursorIndexOfUpperLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_price");
            final int _cursorIndexOfThreshold = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jump_price");
            final int _cursorIndexOfCommodityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_id");
            final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_id");
            // created_at and last_fired_at are read as long, the same type the writes bind.
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_fired_at");
            // Presized to the row count; the loop then builds one new entity per row in cursor
            // order.
            final List<AlertEntity> _result = new ArrayList<AlertEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AlertEntity _item;
                _item = new AlertEntity();
                final int _tmpAlertId;
                // id and type are read as int with no null check because the entity stores them as
                // primitives.
                _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
                _item.alertId = _tmpAlertId;
                final int _tmpStateCode;
                _tmpStateCode = _cursor.getInt(_cursorIndexOfStateCode);
                _item.stateCode = _tmpStateCode;
                final Double _tmpLowerLimit;
                // Nullable numeric columns are checked with isNull, so a stored NULL stays null
                // instead of turning into 0.
                if (_cursor.isNull(_cursorIndexOfLowerLimit)) {
                    _tmpLowerLimit = null;
                } else {
                    _tmpLowerLimit = _cursor.getDouble(_cursorIndexOfLowerLimit);
                }
                _item.lowerLimit = _tmpLowerLimit;
                final Double _tmpUpperLimit;
                if (_cursor.isNull(_cursorIndexOfUpperLimit)) {
                    _tmpUpperLimit = null;
                } else {
                    _tmpUpperLimit = _cursor.getDouble(_cursorIndexOfUpperLimit);
                }
                _item.upperLimit = _tmpUpperLimit;
                final Double _tmpThreshold;
                if (_cursor.isNull(_cursorIndexOfThreshold)) {
                    _tmpThreshold = null;
                } else {
                    _tmpThreshold = _cursor.getDouble(_cursorIndexOfThreshold);
                }
                _item.threshold = _tmpThreshold;
                final String _tmpCommodityId;
                // Text columns are read directly, and getString returns null for a NULL value.
                _tmpCommodityId = _cursor.getString(_cursorIndexOfCommodityId);
                _item.commodityId = _tmpCommodityId;
                final String _tmpLabel;
                // stock_id is read back into label, matching the write mapping.
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.label = _tmpLabel;
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _item.timestamp = _tmpTimestamp;
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.updatedAt = _tmpUpdatedAt;
                _result.add(_item);
            }
            // Returns an empty list, never null, when no rows match.
            return _result;
        } finally {
            // Runs on success and on exception, so the cursor is closed and the pooled query
            // returned either way.
            _cursor.close();
            _statement.release();
        }
    }

     @Override
    public List<AlertEntity> getAlertsByCommodityId(String commodityId) {
        // Same row mapping as getAlertsByStockId, filtered on commodity_id; a null commodityId
        // likewise matches no rows.
        final String _sql = "SELECT * FROM alerts WHERE commodity_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (commodityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, commodityId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAlertId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStateCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLowerLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_price");
            final int _cursorIndexOfUpperLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_price");
            final int _cursorIndexOfThreshold = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jump_price");
            final int _cursorIndexOfCommodityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_id");
            final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_id");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_fired_at");
            final List<AlertEntity> _result = new ArrayList<AlertEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AlertEntity _item;
                _item = new AlertEntity();
                final int _tmpAlertId;
                _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
                _item.alertId = _tmpAlertId;
                final int _tmpStateCode;
                _tmpStateCode = _cursor.getInt(_cursorIndexOfStateCode);
                _item.stateCode = _tmpStateCode;
                final Double _tmpLowerLimit;
                if (_cursor.isNull(_cursorIndexOfLowerLimit)) {
                    _tmpLowerLimit = null;
                } else {
                    _tmpLowerLimit = _cursor.getDouble(_cursorIndexOfLowerLimit);
                }
                _item.lowerLimit = _tmpLowerLimit;
                final Double _tmpUpperLimit;
                if (_cursor.isNull(_cursorIndexOfUpperLimit)) {
                    _tmpUpperLimit = null;
                } else {
                    _tmpUpperLimit = _cursor.getDouble(_cursorIndexOfUpperLimit);
                }
                _item.upperLimit = _tmpUpperLimit;
                final Double _tmpThreshold;
                if (_cursor.isNull(_cursorIndexOfThreshold)) {
                    _tmpThreshold = null;
                } else {
                    _tmpThreshold = _cursor.getDouble(_cursorIndexOfThreshold);
                }
                _item.threshold = _tmpThreshold;
                final String _tmpCommodityId;
                _tmpCommodityId = _cursor.getString(_cursorIndexOfCommodityId);
                _item.commodityId = _tmpCommodityId;
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.label = _tmpLabel;
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _item.timestamp = _tmpTimestamp;
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.updatedAt = _tmpUpdatedAt;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

     @Override
    public void update(AlertEntity alert) {
        __db.assertNotSuspendingTransaction();
        // Each update gets its own transaction, committed only if handle returns normally.
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE. When no row has this alertId, nothing
            // changes and no error is raised.
            __updateAdapterOfAlertEntity.handle(alert);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

     @Override
    public void deleteByStockId(String stockId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts. It is released
        // in the finally block, so a failed delete still frees it.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStockId.acquire();
        int _argIndex = 1;
        // A null stockId binds NULL, which = never matches, so nothing is deleted.
        if (stockId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stockId);
        }
        __db.beginTransaction();
        try {
            // Deletes every alert whose stock_id equals the argument, which may be several rows or
            // none.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByStockId.release(_stmt);
        }
    }

     @Override
    public List<AlertEntity> getAllAlerts() {
        // Same row mapping as getAlertsByStockId, with no filter and no arguments, so every stored
        // alert is returned.
        final String _sql = "SELECT * FROM alerts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAlertId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStateCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfLowerLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start_price");
            final int _cursorIndexOfUpperLimit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end_price");
            final int _cursorIndexOfThreshold = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "jump_price");
            final int _cursorIndexOfCommodityId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_id");
            final int _cursorIndexOfLabel = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stock_id");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_fired_at");
            final List<AlertEntity> _result = new ArrayList<AlertEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AlertEntity _item;
                _item = new AlertEntity();
                final int _tmpAlertId;
                _tmpAlertId = _cursor.getInt(_cursorIndexOfAlertId);
                _item.alertId = _tmpAlertId;
                final int _tmpStateCode;
                _tmpStateCode = _cursor.getInt(_cursorIndexOfStateCode);
                _item.stateCode = _tmpStateCode;
                final Double _tmpLowerLimit;
                if (_cursor.isNull(_cursorIndexOfLowerLimit)) {
                    _tmpLowerLimit = null;
                } else {
                    _tmpLowerLimit = _cursor.getDouble(_cursorIndexOfLowerLimit);
                }
                _item.lowerLimit = _tmpLowerLimit;
                final Double _tmpUpperLimit;
                if (_cursor.isNull(_cursorIndexOfUpperLimit)) {
                    _tmpUpperLimit = null;
                } else {
                    _tmpUpperLimit = _cursor.getDouble(_cursorIndexOfUpperLimit);
                }
                _item.upperLimit = _tmpUpperLimit;
                final Double _tmpThreshold;
                if (_cursor.isNull(_cursorIndexOfThreshold)) {
                    _tmpThreshold = null;
                } else {
                    _tmpThreshold = _cursor.getDouble(_cursorIndexOfThreshold);
                }
                _item.threshold = _tmpThreshold;
                final String _tmpCommodityId;
                _tmpCommodityId = _cursor.getString(_cursorIndexOfCommodityId);
                _item.commodityId = _tmpCommodityId;
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                _item.label = _tmpLabel;
                final Long _tmpTimestamp;
                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                    _tmpTimestamp = null;
                } else {
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                }
                _item.timestamp = _tmpTimestamp;
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _item.updatedAt = _tmpUpdatedAt;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

     @Override
    public int getCount() {
        // COUNT(*) without GROUP BY yields one row even for an empty table, so the first column
        // holds the count, 0 when there are no alerts.
        final String _sql = "SELECT COUNT(*) FROM alerts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
