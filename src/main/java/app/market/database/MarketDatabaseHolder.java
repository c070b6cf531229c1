package app.market.database;

import android.content.Context;

import b.v.i_2;
import b.v.j_2;

import lt.aldeto.libraries.marketapi.database.MarketDatabase;

public class MarketDatabaseHolder {
    public static MarketDatabase database ;

    /**
     * Throws until init has run.
     */
    public static MarketDatabase getDatabase(){
        if (database == null) {
            throw new IllegalStateException("You must initialize Database before using it");
        }
        return database;
    }

    /**
     * Each call replaces the held database, opened on the file databasemarket.db.
     */
    public static void init(Context context){
        j_2.a_2 builder = i_2.a(context, MarketDatabase.class, "databasemarket.db");

         builder.a();
        builder.c();

        database = (MarketDatabase) builder.b();
    }
}
