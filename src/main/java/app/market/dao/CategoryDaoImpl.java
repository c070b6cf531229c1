package app.market.dao;

import android.database.Cursor;

import b.v.j_2;
import b.v.m;

import java.util.ArrayList;
import java.util.List;

import app.market.model.MarketRecord;

public final class CategoryDaoImpl implements CategoryDao {
    public final j_2 __db;

    public CategoryDaoImpl(j_2 __db) {
        this.__db = __db;
    }

    @Override
    public List<MarketRecord> getCategories() {
        // Only the category column is read. Each row becomes a MarketRecord with just name set and
        // its other fields left at their defaults.
        final String _sql = "SELECT * FROM category_view";
        final m _statement = m.c(_sql, 0);
        __db.b();
        final Cursor _cursor = b.v.s.c_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = b.v.s.b_2.b(_cursor, "category");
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
            _cursor.close();
            _statement.f();
        }
    }
}
