/*
 * Reads the category_view view through Room and turns each row into a MarketRecord holding only
 * the category name.
 */
package app.market.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.market.model.MarketRecord;

public final class CategoryDaoImpl implements CategoryDao {
    public final RoomDatabase __db;

    public CategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<MarketRecord> getCategories() {
        // No arguments are bound. Only the category column is read, so the other MarketRecord
        // fields stay at their defaults.
        final String _sql = "SELECT * FROM category_view";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            // One record per row in cursor order; an empty view gives an empty list, never null.
            final List<MarketRecord> _result = new ArrayList<MarketRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MarketRecord _item;
                _item = new MarketRecord();
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the pooled query even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }
}
