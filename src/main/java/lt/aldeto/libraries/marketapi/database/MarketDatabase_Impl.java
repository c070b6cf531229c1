/*
 * Backs the market database with SQLite through Room. It builds the open helper that creates,
 * validates, drops and opens a schema of three tables (alerts, commodities, stocks) and one view.
 * It also hands out DAO objects that are built lazily and bound to this database. On open, foreign
 * keys are switched on and the invalidation tracker is wired to the connection before any
 * registered callback runs. Each DAO getter builds its implementation at most once per database
 * instance and returns that same object on every later call.
 */
package lt.aldeto.libraries.marketapi.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.market.dao.AlertDao;
import app.market.dao.AlertDaoImpl;
import app.market.dao.CategoryDao;
import app.market.dao.CategoryDaoImpl;
import app.market.dao.CommodityDao;
import app.market.dao.CommodityDaoImpl;
import app.market.dao.StockDao;
import app.market.dao.StockDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MarketDatabase_Impl extends MarketDatabase {
    /**
     * Cached DAO instances are volatile so that the unlocked first read in each getter sees an
     * object fully published by another thread's synchronized block.
     */
    public volatile StockDao stockDao;
    public volatile CommodityDao commodityDao;
    public volatile CategoryDao categoryDao;
    public volatile AlertDao alertDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The helper comes from the configured factory, with the context and file name. It gets a
        // RoomOpenHelper whose delegate, at schema version 2, holds the create, drop, open and
        // validate steps. The two strings after the delegate are the hashes the helper compares
        // with the value stored in room_master_table, to tell whether the file on disk was built
        // for this schema.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite never reuse an alert id, even after the row with the
                // highest id is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `start_price` REAL, `end_price` REAL, `jump_price` REAL, `commodity_id` TEXT, `stock_id` TEXT, `created_at` INTEGER, `last_fired_at` INTEGER)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_alerts_stock_id` ON `alerts` (`stock_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `commodities` (`symbol_id` TEXT NOT NULL, `name` TEXT, `graph_code` TEXT, `symbol` TEXT, `exchange` TEXT, `currency` TEXT, `market_time` INTEGER, `market_price` REAL, `market_change_percent` REAL, `category` TEXT, PRIMARY KEY(`symbol_id`))");
                // Each stock points at a commodity by symbol_id, and deleting a commodity deletes
                // its stocks. That cascade fires only when foreign keys are enabled on the
                // connection, which onOpen does.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stocks` (`id` TEXT NOT NULL, `commodity_id` TEXT, `market_time` INTEGER, `market_price` REAL, `market_change` REAL, `market_change_percent` REAL, `expire_date` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`commodity_id`) REFERENCES `commodities`(`symbol_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This index lets the cascade find a deleted commodity's stocks without scanning
                // the whole stocks table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_stocks_commodity_id` ON `stocks` (`commodity_id`)");
                // The view yields one row per distinct category. Commodities with a null category
                // collapse into a single null row.
                _db.execSQL("CREATE VIEW `category_view` AS SELECT category FROM commodities GROUP BY category");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row, so reopening or recreating the
                // file never adds a second one.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ebaa361733146d6845db776385021b2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when the helper falls back to a destructive migration. It removes every
                // table and the view, then lets each callback react.
                _db.execSQL("DROP TABLE IF EXISTS `alerts`");
                _db.execSQL("DROP TABLE IF EXISTS `commodities`");
                _db.execSQL("DROP TABLE IF EXISTS `stocks`");
                _db.execSQL("DROP VIEW IF EXISTS `category_view`");
                // mCallbacks is null when no callback was registered. The size is read once before
                // the loop.
                if (MarketDatabase_Impl.this.mCallbacks != null) {
                    int _size = MarketDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MarketDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Called only for a newly created file, after createAllTables, so callbacks can
                // seed data into existing tables.
                if (MarketDatabase_Impl.this.mCallbacks != null) {
                    int _size = MarketDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MarketDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first, so mDatabase is set before the tracker and the
                // callbacks use it.
                MarketDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The tracker needs the open connection to install its observers, so this comes
                // after the connection is stored.
                MarketDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MarketDatabase_Impl.this.mCallbacks != null) {
                    int _size = MarketDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MarketDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected alerts layout is built column by column. Column arguments begin
                // with the name, declared type, not-null flag, position in the primary key (1 for
                // id, 0 for the rest) and default value. A column that differs in these, or one
                // that is extra or missing, fails validation.
                HashMap<String, Column> hashMap = new HashMap(9);
                hashMap.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("type", new Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("start_price", new Column("start_price", "REAL", false, 0, null, 1));
                hashMap.put("end_price", new Column("end_price", "REAL", false, 0, null, 1));
                hashMap.put("jump_price", new Column("jump_price", "REAL", false, 0, null, 1));
                hashMap.put("commodity_id", new Column("commodity_id", "TEXT", false, 0, null, 1));
                hashMap.put("stock_id", new Column("stock_id", "TEXT", false, 0, null, 1));
                hashMap.put("created_at", new Column("created_at", "INTEGER", false, 0, null, 1));
                hashMap.put("last_fired_at", new Column("last_fired_at", "INTEGER", false, 0, null, 1));
                HashSet<ForeignKey> _foreignKeys = new HashSet(0);
                HashSet<Index> _indices = new HashSet(1);
                _indices.add(new Index("index_alerts_stock_id", false, Arrays.asList(new String[]{"stock_id"})));
                TableInfo _infoAlerts = new TableInfo("alerts", hashMap, _foreignKeys, _indices);
                // The layout actually on disk is read and compared as a whole. The first table
                // that differs stops validation with a message showing both layouts, and the open
                // then fails.
                TableInfo _existingAlerts = TableInfo.read(_db, "alerts");
                if (!_infoAlerts.equals(_existingAlerts)) {
                    return new RoomOpenHelper.ValidationResult(false, "alerts(lt.aldeto.libraries.marketapi.database.entities.AlertEntity).\n Expected:\n" + _infoAlerts + "\n Found:\n" + _existingAlerts);
                }
                // The map variable is reused for the next table, with its capacity set to the
                // column count, 10 for commodities.
                hashMap = new HashMap(10);
                hashMap.put("symbol_id", new Column("symbol_id", "TEXT", true, 1, null, 1));
                hashMap.put("name", new Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("graph_code", new Column("graph_code", "TEXT", false, 0, null, 1));
                hashMap.put("symbol", new Column("symbol", "TEXT", false, 0, null, 1));
                hashMap.put("exchange", new Column("exchange", "TEXT", false, 0, null, 1));
                hashMap.put("currency", new Column("currency", "TEXT", false, 0, null, 1));
                hashMap.put("market_time", new Column("market_time", "INTEGER", false, 0, null, 1));
                hashMap.put("market_price", new Column("market_price", "REAL", false, 0, null, 1));
                hashMap.put("market_change_percent", new Column("market_change_percent", "REAL", false, 0, null, 1));
                hashMap.put("category", new Column("category", "TEXT", false, 0, null, 1));
                _foreignKeys = new HashSet(0);
                // Commodities declare no foreign key and no index beyond the primary key, so both
                // sets stay empty and the table on disk must have none either.
                _indices = new HashSet(0);
                TableInfo _infoCommodities = new TableInfo("commodities", hashMap, _foreignKeys, _indices);
                TableInfo _existingCommodities = TableInfo.read(_db, "commodities");
                if (!_infoCommodities.equals(_existingCommodities)) {
                    return new RoomOpenHelper.ValidationResult(false, "commodities(lt.aldeto.libraries.marketapi.database.entities.CommodityEntity).\n Expected:\n" + _infoCommodities + "\n Found:\n" + _existingCommodities);
                }
                hashMap = new HashMap(7);
                hashMap.put("id", new Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("commodity_id", new Column("commodity_id", "TEXT", false, 0, null, 1));
                hashMap.put("market_time", new Column("market_time", "INTEGER", false, 0, null, 1));
                hashMap.put("market_price", new Column("market_price", "REAL", false, 0, null, 1));
                hashMap.put("market_change", new Column("market_change", "REAL", false, 0, null, 1));
                hashMap.put("market_change_percent", new Column("market_change_percent", "REAL", false, 0, null, 1));
                hashMap.put("expire_date", new Column("expire_date", "INTEGER", false, 0, null, 1));
                _foreignKeys = new HashSet(1);
                // ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns. So CASCADE here
                // is the delete rule, matching the CREATE statement.
                _foreignKeys.add(new ForeignKey("commodities", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"commodity_id"}), Arrays.asList(new String[]{"symbol_id"})));
                _indices = new HashSet(1);
                _indices.add(new Index("index_stocks_commodity_id", false, Arrays.asList(new String[]{"commodity_id"})));
                TableInfo _infoStocks = new TableInfo("stocks", hashMap, _foreignKeys, _indices);
                TableInfo _existingStocks = TableInfo.read(_db, "stocks");
                if (!_infoStocks.equals(_existingStocks)) {
                    return new RoomOpenHelper.ValidationResult(false, "stocks(lt.aldeto.libraries.marketapi.database.entities.StockEntity).\n Expected:\n" + _infoStocks + "\n Found:\n" + _existingStocks);
                }
                // A view is compared by name and stored SQL text, so this string must stay
                // identical to the CREATE VIEW in createAllTables.
                ViewInfo _infoCategoryView = new ViewInfo("category_view", "CREATE VIEW `category_view` AS SELECT category FROM commodities GROUP BY category");
                ViewInfo _existingCategoryView = ViewInfo.read(_db, "category_view");
                if (!_infoCategoryView.equals(_existingCategoryView)) {
                    return new RoomOpenHelper.ValidationResult(false, "category_view(lt.aldeto.libraries.marketapi.database.views.CategoryView).\n Expected:\n" + _infoCategoryView + "\n Found:\n" + _existingCategoryView);
                }
                // Reached only when all three tables and the view match what is on disk.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "9ebaa361733146d6845db776385021b2", "fdd3a6c155cb8d859b5072ba43fd37af")).build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes block on disk writes.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction. If any statement throws, endTransaction in
            // the finally block rolls back, since setTransactionSuccessful was never reached, and
            // no table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `alerts`");
            // Stocks are emptied before commodities, the table they reference. Otherwise each
            // commodity delete would also cascade into stocks.
            _db.execSQL("DELETE FROM `stocks`");
            _db.execSQL("DELETE FROM `commodities`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no full-text shadow tables, that map is empty. The view map records that
        // category_view reads only commodities, so a write to commodities also notifies observers
        // of the view.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(1);
        HashSet<String> _tables = new HashSet(1);
        _tables.add("commodities");
        _viewTables.put("category_view", _tables);
        // Writes to these three tables are what the tracker watches.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alerts", "commodities", "stocks");
    }

    @Override
    public StockDao stockDao() {
        // Once the DAO exists, it is returned without locking. Otherwise the null check repeats
        // under the lock, so two threads racing here still create a single instance, and the value
        // read inside the lock is returned.
        if (this.stockDao != null) {
            return this.stockDao;
        }
        StockDao stockDaoImpl;
        synchronized (this) {
            if (this.stockDao == null) {
                this.stockDao = new StockDaoImpl(this);
            }
            stockDaoImpl = this.stockDao;
        }
        return stockDaoImpl;
    }

    @Override
    public CommodityDao commodityDao() {
        // Uses the same double-checked creation as stockDao, with the lock held on this database
        // object.
        if (this.commodityDao != null) {
            return this.commodityDao;
        }
        CommodityDao commodityDaoImpl;
        synchronized (this) {
            if (this.commodityDao == null) {
                this.commodityDao = new CommodityDaoImpl(this);
            }
            commodityDaoImpl = this.commodityDao;
        }
        return commodityDaoImpl;
    }

    @Override
    public CategoryDao categoryDao() {
        // The category DAO is built on first use in the same way. Later calls skip the lock
        // entirely.
        if (this.categoryDao != null) {
            return this.categoryDao;
        }
        CategoryDao categoryDaoImpl;
        synchronized (this) {
            if (this.categoryDao == null) {
                this.categoryDao = new CategoryDaoImpl(this);
            }
            categoryDaoImpl = this.categoryDao;
        }
        return categoryDaoImpl;
    }

    @Override
    public AlertDao alertDao() {
        // The alert DAO follows the same lazy, single-instance pattern, and this database is
        // passed as its connection source.
        if (this.alertDao != null) {
            return this.alertDao;
        }
        AlertDao alertDaoImpl;
        synchronized (this) {
            if (this.alertDao == null) {
                this.alertDao = new AlertDaoImpl(this);
            }
            alertDaoImpl = this.alertDao;
        }
        return alertDaoImpl;
    }
}
