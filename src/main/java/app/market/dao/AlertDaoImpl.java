package app.market.dao;

import android.database.Cursor;

import b.v.j_2;
import b.v.m;
import b.v.p;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;

/**
 * Maps AlertEntity fields to alerts columns: alertId to id, stateCode to type, lowerLimit to
 * start_price, upperLimit to end_price, threshold to jump_price, commodityId to commodity_id,
 * label to stock_id, timestamp to created_at, updatedAt to last_fired_at. A column rename must
 * change the three SELECT readers, both write statements and the delete by stock id.
 */
public final class AlertDaoImpl implements AlertDao  {
     public final j_2 __db;

     public final b.v.c_2<AlertEntity> __insertionAdapterOfAlertEntity;

     public final b.v.b_2<AlertEntity> __updateAdapterOfAlertEntity;

     public final p __preparedStmtOfDeleteByStockId;

     public AlertDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlertEntity = new b.v.c_2<AlertEntity>(__db) {
             @Override
            public String d() {
                // nullif stores an alertId of 0 as NULL instead of 0, so an entity whose id was
                // never set is not written as id 0. OR REPLACE makes an insert with an existing id
                // replace that whole row.
                return "INSERT OR REPLACE INTO `alerts` (`id`,`type`,`start_price`,`end_price`,`jump_price`,`commodity_id`,`stock_id`,`created_at`,`last_fired_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

             @Override
            public void g(b.x.a.f_2 stmt, AlertEntity value) {
                // Parameter numbers follow the column order in the statement above. alertId and
                // stateCode are ints and always take a value; the boxed fields branch on null.
                stmt.k0(1, value.alertId);
                stmt.k0(2, value.stateCode);
                if (value.lowerLimit == null) {
                    stmt.K(3);
                } else {
                    stmt.N(3, value.lowerLimit);
                }
                if (value.upperLimit == null) {
                    stmt.K(4);
                } else {
                    stmt.N(4, value.upperLimit);
                }
                if (value.threshold == null) {
                    stmt.K(5);
                } else {
                    stmt.N(5, value.threshold);
                }
                if (value.commodityId == null) {
                    stmt.K(6);
                } else {
                    stmt.y(6, value.commodityId);
                }
                if (value.label == null) {
                    stmt.K(7);
                } else {
                    stmt.y(7, value.label);
                }
                if (value.timestamp == null) {
                    stmt.K(8);
                } else {
                    stmt.k0(8, value.timestamp);
                }
                if (value.updatedAt == null) {
                    stmt.K(9);
                } else {
                    stmt.k0(9, value.updatedAt);
                }
            }
        };
        // Deletion adapter, built but never kept
        new b.v.b_2<AlertEntity>(__db) {
             @Override
            public String d() {
                return "DELETE FROM `alerts` WHERE `id` = ?";
            }

             @Override
            public void g(b.x.a.f_2 stmt, AlertEntity value) {
                stmt.k0(1, value.alertId);
            }
        };
        this.__updateAdapterOfAlertEntity = new b.v.b_2<AlertEntity>(__db) {
             @Override
            public String d() {
                // Sets every column, id included, on the row whose id is parameter 10. OR REPLACE
                // deletes any other row the new values clash with on a unique column, instead of
                // failing.
                return "UPDATE OR REPLACE `alerts` SET `id` = ?,`type` = ?,`start_price` = ?,`end_price` = ?,`jump_price` = ?,`commodity_id` = ?,`stock_id` = ?,`created_at` = ?,`last_fired_at` = ? WHERE `id` = ?";
            }

             @Override
            public void g(b.x.a.f_2 stmt, AlertEntity value) {
                stmt.k0(1, value.alertId);
                stmt.k0(2, value.stateCode);
                if (value.lowerLimit == null) {
                    stmt.K(3);
                } else {
                    stmt.N(3, value.lowerLimit);
                }
                if (value.upperLimit == null) {
                    stmt.K(4);
                } else {
                    stmt.N(4, value.upperLimit);
                }
                if (value.threshold == null) {
                    stmt.K(5);
                } else {
                    stmt.N(5, value.threshold);
                }
                if (value.commodityId == null) {
                    stmt.K(6);
                } else {
                    stmt.y(6, value.commodityId);
                }
                if (value.label == null) {
                    stmt.K(7);
                } else {
                    stmt.y(7, value.label);
                }
                if (value.timestamp == null) {
                    stmt.K(8);
                } else {
                    stmt.k0(8, value.timestamp);
                }
                if (value.updatedAt == null) {
                    stmt.K(9);
                } else {
                    stmt.k0(9, value.updatedAt);
                }
                // Parameter 10 repeats alertId, so the id written and the id matched are the same
                // and a row never changes id here.
                stmt.k0(10, value.alertId);
            }
        };
        // Delete-all statement, built but never kept
        new p(__db) {
             @Override
            public String d() {
                final String _query = "DELETE FROM alerts";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByStockId = new p(__db) {
             @Override
            public String d() {
                // stock_id holds the entity's label, so this deletes by label.
                final String _query = "DELETE FROM alerts WHERE stock_id =?";
                return _query;
            }
        };
    }

     @Override
    public void insertAll(AlertEntity... alert) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfAlertEntity.h(alert);
            __db.r();
        } finally {
            __db.g();
        }
    }

     @Override
    public List<AlertEntity> getAlertsByStockId(String stockId) {
        // Matches on stock_id, the column that stores label.
        final String _sql = "SELECT * FROM alerts WHERE stock_id =?";
        final m _statement = m.c(_sql, 1);
        int _argIndex = 1;
        if (stockId == null) {
            _statement.K(_argIndex);
        } else {
            _statement.y(_argIndex, stockId);
        }
        __db.b();
        final Cursor _cursor = b.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAlertId = b.v.s.b_2.b(_cursor, "id");
            final int _cursorIndexOfStateCode = b.v.s.b_2.b(_cursor, "type");
            final int _cursorIndexOfLowerLimit = b.v.s.b_2.b(_cursor, "start_price");
            final int _cursorIndexOfUpperLimit = b.v.s.b_2.b(_cursor, "end_price");
            final int _cursorIndexOfThreshold = b.v.s.b_2.b(_cursor, "jump_price");
            final int _cursorIndexOfCommodityId = b.v.s.b_2.b(_cursor, "commodity_id");
            final int _cursorIndexOfLabel = b.v.s.b_2.b(_cursor, "stock_id");
            final int _cursorIndexOfTimestamp = b.v.s.b_2.b(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = b.v.s.b_2.b(_cursor, "last_fired_at");
            // Sized to the row count so the list does not grow while filling.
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
                // Nullable numeric columns are checked first so a NULL comes back as null, not as
                // a number. id and type are read as plain ints without that check.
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
            _statement.f();
        }
    }

     @Override
    public List<AlertEntity> getAlertsByCommodityId(String outlookId) {
        // The outlookId argument is matched against commodity_id.
        final String _sql = "SELECT * FROM alerts WHERE commodity_id =?";
        final m _statement = m.c(_sql, 1);
        int _argIndex = 1;
        if (outlookId == null) {
            _statement.K(_argIndex);
        } else {
            _statement.y(_argIndex, outlookId);
        }
        __db.b();
        final Cursor _cursor = b.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAlertId = b.v.s.b_2.b(_cursor, "id");
            final int _cursorIndexOfStateCode = b.v.s.b_2.b(_cursor, "type");
            final int _cursorIndexOfLowerLimit = b.v.s.b_2.b(_cursor, "start_price");
            final int _cursorIndexOfUpperLimit = b.v.s.b_2.b(_cursor, "end_price");
            final int _cursorIndexOfThreshold = b.v.s.b_2.b(_cursor, "jump_price");
            final int _cursorIndexOfCommodityId = b.v.s.b_2.b(_cursor, "commodity_id");
            final int _cursorIndexOfLabel = b.v.s.b_2.b(_cursor, "stock_id");
            final int _cursorIndexOfTimestamp = b.v.s.b_2.b(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = b.v.s.b_2.b(_cursor, "last_fired_at");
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
            _statement.f();
        }
    }

     @Override
    public void update(AlertEntity alert) {
        __db.b();
        __db.c();
        try {
            // Matches on alertId, so an entity with no stored row changes nothing.
            __updateAdapterOfAlertEntity.h(alert);
            __db.r();
        } finally {
            __db.g();
        }
    }

     @Override
    public void deleteByStockId(String stockId) {
        __db.b();
        final b.x.a.f_2 _stmt = __preparedStmtOfDeleteByStockId.a();
        int _argIndex = 1;
        if (stockId == null) {
            _stmt.K(_argIndex);
        } else {
            _stmt.y(_argIndex, stockId);
        }
        __db.c();
        try {
            _stmt.C();
            __db.r();
        } finally {
            __db.g();
            __preparedStmtOfDeleteByStockId.f(_stmt);
        }
    }

     @Override
    public List<AlertEntity> getAllAlerts() {
        final String _sql = "SELECT * FROM alerts";
        // Reads every alert with the same field mapping as the filtered queries.
        final m _statement = m.c(_sql, 0);
        __db.b();
        final Cursor _cursor = b.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAlertId = b.v.s.b_2.b(_cursor, "id");
            final int _cursorIndexOfStateCode = b.v.s.b_2.b(_cursor, "type");
            final int _cursorIndexOfLowerLimit = b.v.s.b_2.b(_cursor, "start_price");
            final int _cursorIndexOfUpperLimit = b.v.s.b_2.b(_cursor, "end_price");
            final int _cursorIndexOfThreshold = b.v.s.b_2.b(_cursor, "jump_price");
            final int _cursorIndexOfCommodityId = b.v.s.b_2.b(_cursor, "commodity_id");
            final int _cursorIndexOfLabel = b.v.s.b_2.b(_cursor, "stock_id");
            final int _cursorIndexOfTimestamp = b.v.s.b_2.b(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = b.v.s.b_2.b(_cursor, "last_fired_at");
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
            _statement.f();
        }
    }

     @Override
    public int getCount() {
        // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
        final String _sql = "SELECT COUNT(*) FROM alerts";
        final m _statement = m.c(_sql, 0);
        __db.b();
        final Cursor _cursor = b.v.s.c_2.b(__db, _statement, false, null);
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
            _statement.f();
        }
    }
}
