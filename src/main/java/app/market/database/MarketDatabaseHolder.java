/*
 * Keeps one process-wide MarketDatabase in a static field; init must run before getDatabase, which
 * throws otherwise.
 */
package app.market.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import lt.aldeto.libraries.marketapi.database.MarketDatabase;

public class MarketDatabaseHolder {
    public static MarketDatabase database ;

    public static MarketDatabase getDatabase(){
        if (database == null) {
            throw new IllegalStateException("You must initialize Database before using it");
        }
        return database;
    }

    public static void init(Context context){
        RoomDatabase.Builder<MarketDatabase> builder = Room.databaseBuilder(context, MarketDatabase.class, "databasemarket.db");

        // Lets DAO calls run on the main thread, where Room would otherwise throw.
        builder.allowMainThreadQueries();
        // On a schema version change with no migration, Room drops and rebuilds the tables, losing
        // stored data.
        builder.fallbackToDestructiveMigration();

        database = builder.build();
    }
}
