/*
 * Maps rows of the commodities table to CommodityEntity objects and back through Room.
 * Construction prepares two reusable pieces tied to the given database: an insert adapter whose
 * bind order follows its ten-column INSERT list, and a shared parameterless delete statement. Each
 * read takes a pooled query, binds its single argument when it has one, resolves column positions
 * by name, copies each row into a new entity, and closes the cursor before releasing the query.
 * Each write runs inside one transaction that is marked successful only when the statement or
 * batch finishes without throwing.
 */
package app.market.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

public final class CommodityDaoImpl implements CommodityDao {
  /**
   * Database that every query, transaction and adapter in this class runs against; both adapters
   * built in the constructor are bound to this same instance.
   */
  public final RoomDatabase db;

  /**
   * Built once in the constructor and reused by insertAll for every entity written, so the INSERT
   * text is prepared once rather than per call.
   */
  public final EntityInsertionAdapter<CommodityEntity> insertionAdapter;

  /**
   * One compiled DELETE kept for reuse; each acquire in deleteAll must be matched by a release so
   * the statement can be handed out again.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  public CommodityDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CommodityEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing one on a primary key or
        // unique constraint overwrites it instead of failing, so inserting the same commodity
        // twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `commodities` (`symbol_id`,`name`,`graph_code`,`symbol`,`exchange`,`currency`,`market_time`,`market_price`,`market_change_percent`,`category`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list above, so marketTime goes to index 7,
      // which is market_time, and category goes to index 10.
      @Override
      public void bind(SupportSQLiteStatement statement, CommodityEntity value) {
        // A null field is bound as SQL NULL; the numeric fields further down are boxed, and
        // passing a null one straight to bindLong or bindDouble would throw on unboxing.
        if (value.symbolId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.symbolId);
        }
        if (value.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.name);
        }
        if (value.graphCode == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.graphCode);
        }
        if (value.symbol == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.symbol);
        }
        if (value.exchange == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.exchange);
        }
        if (value.currency == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.currency);
        }
        if (value.marketTime == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.marketTime);
        }
        if (value.marketPrice == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, value.marketPrice);
        }
        if (value.marketChangePercent == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, value.marketChangePercent);
        }
        if (value.category == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.category);
        }
      }
    };
    // The statement takes no parameters, so the one compiled copy can be reused by every deleteAll
    // call without rebinding.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM commodities";
        return _query;
      }
    };
  }

  /**
   * The finally block runs whether or not the delete throws, so the shared statement is always
   * handed back through release. setTransactionSuccessful() is reached only when the delete
   * completed without an exception.
   */
  @Override
  public void deleteAll() {
    // The check runs before the statement is acquired or a transaction is opened, so a failed
    // check leaves nothing to release or end.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      // When the success flag was not set, ending the transaction rolls the delete back and the
      // table keeps its rows.
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns the first row whose symbol_id equals the argument, or null when nothing matches. A
   * null argument is bound as NULL, and since = NULL is never true in SQL it finds no row and the
   * method returns null.
   */
  @Override
  public CommodityEntity getCommodity(String symbolId) {
    final String _sql = "SELECT * FROM commodities  WHERE symbol_id = ?";
    // Pooled query with one argument slot; it has to go back through release, which the finally
    // does only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (symbolId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbolId);
    }
    db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal; the cursor
    // stays open until the finally closes it.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Positions are looked up by name once, before any row is read, so a column missing from the
      // result throws here instead of yielding misplaced values.
      final int _cursorIndexOfSymbolId = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGraphCode = CursorUtil.getColumnIndexOrThrow(_cursor, "graph_code");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "market_time");
      final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
      final int _cursorIndexOfMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change_percent");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final CommodityEntity _result;
      // Only the first row is read; with no ORDER BY, which row comes first when several share a
      // symbol_id is left to SQLite.
      if(_cursor.moveToFirst()) {
        String _tmpSymbolId;
        _tmpSymbolId = _cursor.getString(_cursorIndexOfSymbolId);
        // symbolId is passed through the constructor; every other field is assigned afterwards.
        _result = new CommodityEntity(_tmpSymbolId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.name = _tmpName;
        final String _tmpGraphCode;
        _tmpGraphCode = _cursor.getString(_cursorIndexOfGraphCode);
        _result.graphCode = _tmpGraphCode;
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.symbol = _tmpSymbol;
        final String _tmpExchange;
        _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        _result.exchange = _tmpExchange;
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _result.currency = _tmpCurrency;
        final Long _tmpMarketTime;
        // isNull is checked first so a NULL column becomes a null Long rather than a number read
        // by getLong; the price and percent fields below follow the same rule.
        if (_cursor.isNull(_cursorIndexOfMarketTime)) {
          _tmpMarketTime = null;
        } else {
          _tmpMarketTime = _cursor.getLong(_cursorIndexOfMarketTime);
        }
        _result.marketTime = _tmpMarketTime;
        final Double _tmpMarketPrice;
        if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
          _tmpMarketPrice = null;
        } else {
          _tmpMarketPrice = _cursor.getDouble(_cursorIndexOfMarketPrice);
        }
        _result.marketPrice = _tmpMarketPrice;
        final Double _tmpMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfMarketChangePercent)) {
          _tmpMarketChangePercent = null;
        } else {
          _tmpMarketChangePercent = _cursor.getDouble(_cursorIndexOfMarketChangePercent);
        }
        _result.marketChangePercent = _tmpMarketChangePercent;
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.category = _tmpCategory;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal return and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose category equals the argument, sorted by name ascending, where SQLite
   * places NULL names first. No match, or a null argument, gives an empty list rather than null.
   */
  @Override
  public List<CommodityEntity> getCommodities(String category) {
    final String _sql = "SELECT * FROM commodities  WHERE category = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbolId = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGraphCode = CursorUtil.getColumnIndexOrThrow(_cursor, "graph_code");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "market_time");
      final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
      final int _cursorIndexOfMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change_percent");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      // Capacity comes from the row count up front, so three matches allocate three slots and the
      // list never grows; zero rows give an empty list.
      final List<CommodityEntity> _result = new ArrayList<CommodityEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final CommodityEntity _item;
        final String _tmpSymbolId;
        _tmpSymbolId = _cursor.getString(_cursorIndexOfSymbolId);
        _item = new CommodityEntity(_tmpSymbolId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpGraphCode;
        _tmpGraphCode = _cursor.getString(_cursorIndexOfGraphCode);
        _item.graphCode = _tmpGraphCode;
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.symbol = _tmpSymbol;
        final String _tmpExchange;
        _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        _item.exchange = _tmpExchange;
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _item.currency = _tmpCurrency;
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
        final Double _tmpMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfMarketChangePercent)) {
          _tmpMarketChangePercent = null;
        } else {
          _tmpMarketChangePercent = _cursor.getDouble(_cursorIndexOfMarketChangePercent);
        }
        _item.marketChangePercent = _tmpMarketChangePercent;
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.category = _tmpCategory;
        // Each row produces its own entity, so items in the list share no state with each other.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every entity passed in one call goes through the same try. setTransactionSuccessful() is
   * reached only after insert returns for the whole array, so any exception skips it and goes
   * straight to the finally.
   */
  @Override
  public void insertAll(CommodityEntity... commodities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // With an empty array the adapter writes nothing, and the transaction still commits with no
      // change to the table.
      insertionAdapter.insert(commodities);
      db.setTransactionSuccessful();
    } finally {
      // If insert threw, ending without the success flag undoes every row already written in this
      // call, so a batch is stored whole or not at all.
      db.endTransaction();
    }
  }

  /**
   * Reads the whole table with no filter and no ORDER BY, so list order is whatever SQLite
   * returns; an empty table gives an empty list.
   */
  @Override
  public List<CommodityEntity> getAllCommodities() {
    final String _sql = "SELECT * FROM commodities";
    // Zero argument slots, since the SQL has no placeholder; the query is still pooled and
    // released in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSymbolId = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfGraphCode = CursorUtil.getColumnIndexOrThrow(_cursor, "graph_code");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "market_time");
      final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
      final int _cursorIndexOfMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "market_change_percent");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      // Sized to the full table's row count before the loop copies each row.
      final List<CommodityEntity> _result = new ArrayList<CommodityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommodityEntity _item;
        final String _tmpSymbolId;
        _tmpSymbolId = _cursor.getString(_cursorIndexOfSymbolId);
        _item = new CommodityEntity(_tmpSymbolId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpGraphCode;
        _tmpGraphCode = _cursor.getString(_cursorIndexOfGraphCode);
        _item.graphCode = _tmpGraphCode;
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item.symbol = _tmpSymbol;
        final String _tmpExchange;
        _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        _item.exchange = _tmpExchange;
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _item.currency = _tmpCurrency;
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
        final Double _tmpMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfMarketChangePercent)) {
          _tmpMarketChangePercent = null;
        } else {
          _tmpMarketChangePercent = _cursor.getDouble(_cursorIndexOfMarketChangePercent);
        }
        _item.marketChangePercent = _tmpMarketChangePercent;
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.category = _tmpCategory;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
