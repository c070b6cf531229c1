/*
 * Stores and reads StockEntity rows in the stocks table through Room, in the same shape as the
 * commodity store. The constructor builds a seven-column insert adapter and a shared delete
 * statement on the given database. Reads pool a query, map each row to a new entity, and close
 * then release in a finally; writes run in one transaction committed only on success. On insert
 * the entity's symbol field fills the id column, and on read the id column's value is passed to
 * the StockEntity constructor.
 */
package app.market.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

public final class StockDaoImpl implements StockDao {
  /**
   * Database used by every query, transaction and adapter in this class.
   */
  public final RoomDatabase db;

  /**
   * Used only by insert; its statement binds seven values per entity.
   */
  public final EntityInsertionAdapter<StockEntity> insertionAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public StockDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<StockEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows colliding on a primary key or unique constraint are replaced, so inserting a stock
        // that is already stored overwrites its values.
        return "INSERT OR REPLACE INTO `stocks` (`id`,`commodity_id`,`market_time`,`market_price`,`market_change`,`market_change_percent`,`expire_date`) VALUES (?,?,?,?,?,?,?)";
      }

      // Index order follows the INSERT column list: symbol fills index 1, the id column, and
      // expireDate fills index 7, expire_date. Null fields are bound as SQL NULL instead of being
      // unboxed.
      @Override
      public void bind(SupportSQLiteStatement statement, StockEntity value) {
        if (value.symbol == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.symbol);
        }
        if (value.commodityId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.commodityId);
        }
        if (value.marketTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.marketTime);
        }
        if (value.marketPrice == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, value.marketPrice);
        }
        if (value.marketChange == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, value.marketChange);
        }
        if (value.marketChangePercent == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.marketChangePercent);
        }
        if (value.expireDate == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.expireDate);
        }
      }
    };
    // The deletion adapter is created but never kept or used.
    new EntityDeletionOrUpdateAdapter<StockEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stocks` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StockEntity value) {
        if (value.symbol == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.symbol);
        }
      }
    };
    // Parameterless, so deleteAll can reuse one compiled statement on every call.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stocks";
        return _query;
      }
    };
  }

  /**
   * The finally block runs whether or not the delete throws, so the shared statement is always
   * handed back through release. setTransactionSuccessful() is reached only when the delete
   * completed.
   */
  @Override
  public void deleteAll() {
    // The check comes before acquiring the statement or opening the transaction, so a failing
    // check leaves nothing to release or end.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      // Without the success flag this rolls the delete back, leaving every stock in place.
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Reads every stock with no ORDER BY; an empty table gives an empty list.
   */
  @Override
  public List<StockEntity> getAll() {
    final String _sql = "SELECT * FROM stocks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Positions are resolved by name once; a column missing from the result throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_id");
      final int _cursorIndexOfMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "market_time");
      final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
      final int _cursorIndexOfMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change");
      final int _cursorIndexOfMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change_percent");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
      final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The id column's value goes to the constructor; the remaining fields are set afterwards.
        _item = new StockEntity(_tmpId);
        final String _tmpCommodityId;
        _tmpCommodityId = _cursor.getString(_cursorIndexOfCommodityId);
        _item.commodityId = _tmpCommodityId;
        final Long _tmpMarketTime;
        // isNull guards each boxed field so a NULL column stays null instead of a number from
        // getLong or getDouble.
        if (_cursor.isNull(_cursorIndexOfMarketTime)) {
          _tmpMarketTime = null;
        } else {
          _tmpMarketTime = _cursor.getLong(_cursorIndexOfMarketTime);
        }
        _item.marketTime = _tmpMarketTime;
        final Double _tmpMarketPrice;
        if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
          _tmpMarketPrice = null;
        } else {
          _tmpMarketPrice = _cursor.getDouble(_cursorIndexOfMarketPrice);
        }
        _item.marketPrice = _tmpMarketPrice;
        final Double _tmpMarketChange;
        if (_cursor.isNull(_cursorIndexOfMarketChange)) {
          _tmpMarketChange = null;
        } else {
          _tmpMarketChange = _cursor.getDouble(_cursorIndexOfMarketChange);
        }
        _item.marketChange = _tmpMarketChange;
        final Double _tmpMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfMarketChangePercent)) {
          _tmpMarketChangePercent = null;
        } else {
          _tmpMarketChangePercent = _cursor.getDouble(_cursorIndexOfMarketChangePercent);
        }
        _item.marketChangePercent = _tmpMarketChangePercent;
        final Long _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _item.expireDate = _tmpExpireDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor closes, on both exit paths.
      _statement.release();
    }
  }

  /**
   * setTransactionSuccessful() is reached only after insert returns for the whole array. An
   * exception skips it and goes straight to the finally.
   */
  @Override
  public void insert(StockEntity... stocks) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // An empty array writes nothing, and the transaction commits with no change.
      insertionAdapter.insert(stocks);
      db.setTransactionSuccessful();
    } finally {
      // If the adapter threw partway, ending without the success flag undoes the rows already
      // written in this call.
      db.endTransaction();
    }
  }

  /**
   * Returns stocks whose commodity_id equals the argument, in no set order. A null argument
   * matches nothing because = NULL is never true in SQL, so the list comes back empty.
   */
  @Override
  public List<StockEntity> findByCommodityId(String commodityId) {
    final String _sql = "SELECT * FROM stocks WHERE commodity_id =?";
    // One argument slot, filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commodityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commodityId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodity_id");
      final int _cursorIndexOfMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "market_time");
      final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
      final int _cursorIndexOfMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change");
      final int _cursorIndexOfMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change_percent");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
      // Sized to the row count, so a commodity with three stocks allocates three slots and the
      // list never grows.
      final List<StockEntity> _result = new ArrayList<StockEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item = new StockEntity(_tmpId);
        final String _tmpCommodityId;
        _tmpCommodityId = _cursor.getString(_cursorIndexOfCommodityId);
        _item.commodityId = _tmpCommodityId;
        final Long _tmpMarketTime;
        if (_cursor.isNull(_cursorIndexOfMarketTime)) {
          _tmpMarketTime = null;
        } else {
          _tmpMarketTime = _cursor.getLong(_cursorIndexOfMarketTime);
        }
        _item.marketTime = _tmpMarketTime;
        final Double _tmpMarketPrice;
        if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
          _tmpMarketPrice = null;
        } else {
          _tmpMarketPrice = _cursor.getDouble(_cursorIndexOfMarketPrice);
        }
        _item.marketPrice = _tmpMarketPrice;
        final Double _tmpMarketChange;
        if (_cursor.isNull(_cursorIndexOfMarketChange)) {
          _tmpMarketChange = null;
        } else {
          _tmpMarketChange = _cursor.getDouble(_cursorIndexOfMarketChange);
        }
        _item.marketChange = _tmpMarketChange;
        final Double _tmpMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfMarketChangePercent)) {
          _tmpMarketChangePercent = null;
        } else {
          _tmpMarketChangePercent = _cursor.getDouble(_cursorIndexOfMarketChangePercent);
        }
        _item.marketChangePercent = _tmpMarketChangePercent;
        final Long _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _item.expireDate = _tmpExpireDate;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returned to the pool after the cursor closes, even when mapping a row throws.
      _statement.release();
    }
  }
}
