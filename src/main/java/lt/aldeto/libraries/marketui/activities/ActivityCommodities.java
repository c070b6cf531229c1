/*
 * Shows one category's commodities, which a CommodityLoader reads from the database. onCreate
 * builds an empty list, starts the loader with the category in its args, and posts refreshRunnable
 * so the loader loads once more on a later turn of the main thread. onLoadFinished hands the
 * commodities and their alert map to the adapter and redraws every row. The pending runnable is
 * dropped in onDestroy, so it cannot outlive the activity.
 */
package lt.aldeto.libraries.marketui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ListFragmentBinding;
import app.loader.CommodityLoader;
import app.loader.CommodityLoader.CommodityResult;
import app.market.resources.CategoryIcons;
import app.market.resources.LayoutIds;
import app.ui.adapter.BaseClickAdapter;
import app.ui.adapter.CommodityAdapter;

import java.util.ArrayList;

import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;

/**
 * Commodities of the category given in the "category" extra: loader id 5 fills the list, and
 * tapping a row opens ActivityPrices for that commodity.
 */
public class ActivityCommodities extends AppCompatActivity implements LoaderManager.LoaderCallbacks<CommodityResult> {

    public ListFragmentBinding binding;
    public CommodityAdapter adapter;
    public String category;
    /**
     * Created in onCreate on the main thread, so refreshRunnable runs there too.
     */
    public Handler handler;

    /**
     * Posted after onCreate, once loader 5 exists.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Looks the loader up on each run instead of keeping a reference, and does nothing
            // when no loader 5 exists.
            Loader<CommodityResult> loader = LoaderManager.getInstance(ActivityCommodities.this).getLoader(5);
            if (loader != null) {
                // A started loader reloads at once. A stopped one only records the change until it
                // starts.
                loader.onContentChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_market_main);
        setSupportActionBar(binding.toolbar);
        handler = new Handler();
        // Null when the extra is missing. It is passed on unchecked to the title lookup and to the
        // loader args.
        category = getIntent().getStringExtra("category");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(CategoryIcons.getCategoryId(category));
        }

        // The list only reads the database; refreshing happens on the main screen.
        binding.swipeRefreshLayout.setEnabled(false);

        // Starts empty; rows appear only once onLoadFinished replaces the items.
        adapter = new CommodityAdapter(new ArrayList<>());
        adapter.setClickListener(new BaseClickAdapter.RowClickListener<CommodityEntity>() {
            @Override
            public void onItemClick(int position, CommodityEntity commodity) {
                Intent intent = new Intent(ActivityCommodities.this, ActivityPrices.class);
                // The commodity's symbolId, not the row position, tells the next screen which
                // commodity to show.
                intent.putExtra("extra_commodity_id", commodity.symbolId);
                startActivity(intent);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        Bundle args = new Bundle();
        args.putString("category", category);
        // initLoader reuses an existing loader 5, for example after a configuration change, so
        // onCreateLoader and these args matter only on first creation.
        LoaderManager.getInstance(this).initLoader(5, args, this);
        // The reload runs on a later main-thread turn, after initLoader above has created loader
        // 5.
        handler.post(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        // Drops a refresh that is still queued, so it never runs after the activity is destroyed.
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Loader<CommodityResult> onCreateLoader(int id, @Nullable Bundle args) {
        // args is the Bundle from initLoader, which always holds the category key, possibly with a
        // null value.
        return new CommodityLoader(this, args.getString("category"));
    }

    @Override
    public void onLoadFinished(@NonNull Loader<CommodityResult> loader, CommodityResult result) {
        // result is used without a null check, so the loader must deliver a non-null result. Items
        // and alert map are replaced together before one full redraw.
        adapter.setItems(result.commodities);
        adapter.setAlertMap(result.alertsBySymbol);
        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing is released here: the adapter keeps the last items after a reset.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<CommodityResult> loader) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here. It finishes rather than navigating up, so the user
        // returns to whichever screen started this one.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
