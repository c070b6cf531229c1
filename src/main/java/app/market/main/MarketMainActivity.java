/*
 * Shows a list of market categories from a watchlist loader in a RecyclerView, with
 * pull-to-refresh that asks the shared MarketManager's refresh thread for new data and then
 * reloads that list. onCreate initialises MarketManager, starts loader 7, wires the adapter and
 * the swipe listener, then posts refreshRunnable and calls loadCommodities. The refresh callbacks
 * never touch views directly: they post one of two runnables to the handler made in onCreate, and
 * those runnables either force the loader to reload or only clear the spinner. Tapping a row opens
 * ActivityCommodities with the row's name under the "category" extra, and pause and resume are
 * forwarded to MarketManager.
 */
package app.market.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.market.MarketManager;
import app.market.api.model.CategoryResponse;
import app.market.refresh.CommodityRefreshThread;
import app.market.model.MarketRecord;
import app.market.resources.LayoutIds;
import app.ui.adapter.BaseClickAdapter;
import app.ui.adapter.CategoryAdapter;
import app.databinding.ListFragmentBinding;
import app.loader.WatchlistLoader;
import app.loader.WatchlistLoader.WatchlistResult;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lt.aldeto.libraries.marketui.activities.ActivityCommodities;

public class MarketMainActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<WatchlistResult> {
    public static final String TAG = MarketMainActivity.class.getSimpleName();
    /**
     * Assigned by setContentView in onCreate; both runnables and the swipe listener read it, so
     * none of them may run before that assignment.
     */
    public ListFragmentBinding binding;
    public CategoryAdapter categoryAdapter;
    /**
     * Posted once from onCreate and again after each successful refresh; it clears the spinner
     * even when no loader with that id exists.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The id 7 is also passed to initLoader in onCreate, so keep both in step. getLoader(7)
            // may return null, and then the onContentChanged() call is skipped.
            Loader<WatchlistResult> loaderBase = LoaderManager.getInstance(MarketMainActivity.this).getLoader(7);
            if (loaderBase != null) {
                loaderBase.onContentChanged();
            }
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }
    };
    /**
     * Posted only on refresh errors: it clears the spinner but leaves the loader alone, so the
     * list keeps the items it last showed.
     */
    public Runnable stopRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        }
    };
    /**
     * Created in onCreate, so posted runnables execute on the looper of the thread running
     * onCreate, whichever thread calls post.
     */
    public Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // setup fullscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window flags go in before super.onCreate, and only on API 21 and above, where
            // setStatusBarColor exists.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_market_main);

        // setup layout
        setSupportActionBar(binding.toolbar);
        handler = new Handler();

        // The spinner starts hidden with swiping enabled, so it first appears when the user pulls
        // down.
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.swipeRefreshLayout.setEnabled(true);

        // setup data manager
        MarketManager.getInstance().initialize(this, Locale.getDefault().getCountry());

        // setup adapter
        LoaderManager.getInstance(this).initLoader(7, new Bundle(), this);
        // Starts empty. onLoadFinished later replaces the items with the loader's result.
        categoryAdapter = new CategoryAdapter(new ArrayList<>());
        // A tap turns the clicked record's name into an intent through createCategoryIntent and
        // starts that activity.
        categoryAdapter.setClickListener(new BaseClickAdapter.RowClickListener<MarketRecord>() {
            @Override
            public void onItemClick(int position, MarketRecord data) {
                Intent intent = createCategoryIntent(MarketMainActivity.this, data.name);
                startActivity(intent);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(categoryAdapter);

        // on swipe
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts a new network refresh; the spinner is cleared later by whichever
                // runnable the refresh callback posts.
                refreshData(MarketMainActivity.this);
            }
        });

        // reload the loader and stop the refresh indicator
        handler.post(refreshRunnable);

        // load items from database and API
        loadCommodities();
    }

    /**
     * This and the static helpers below only forward to members of the given activity and add no
     * logic of their own.
     */
    public static Intent createCategoryIntent(MarketMainActivity activity, String category) {
        return activity.buildCommodityIntent(category);
    }

    public static void refreshData(MarketMainActivity activity) {
        activity.loadCommodities();
    }

    public static Runnable getRefreshRunnable(MarketMainActivity activity) {
        return activity.refreshRunnable;
    }

    public static String getTag() {
        return TAG;
    }

    public static Runnable getStopRefreshRunnable(MarketMainActivity activity) {
        return activity.stopRefreshRunnable;
    }

    public static ListFragmentBinding getBinding(MarketMainActivity activity) {
        return activity.binding;
    }

    /**
     * The extra carries the plain category name, unchanged, under the key "category".
     */
    public final Intent buildCommodityIntent(String category) {
        Intent commodityIntent = new Intent(this, ActivityCommodities.class);
        commodityIntent.putExtra("category", category);
        return commodityIntent;
    }

    @Override
    public void onPause() {
        // The manager is told before super.onPause here and after super.onResume below, so it
        // counts the activity as active only between those two points.
        MarketManager.getInstance().onActivityPaused(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MarketManager.getInstance().onActivityResumed(this);
    }


    @NonNull
    @Override
    public Loader<WatchlistResult> onCreateLoader(int id, @Nullable Bundle args) {
        // Both the id and the args are ignored; each request gets a new WatchlistLoader bound to
        // this activity.
        return new WatchlistLoader(this);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<WatchlistResult> loader, WatchlistResult data) {
        // Replaces the whole item list and redraws every row; data must be non-null, or reading
        // data.items throws.
        categoryAdapter.setItems(data.items);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is released here, so the adapter keeps the last delivered items after a reset.
     */
    @Override
    public void onLoaderReset(@NonNull Loader<WatchlistResult> loader) {
    }

    /**
     * Starts a network refresh on the shared refresh thread and, without waiting for it, loads the
     * commodity store; the refresh result reaches the screen only through the handler posts.
     */
    public final void loadCommodities() {

        MarketManager.getInstance().getRefreshThread().refresh(new CommodityRefreshThread.RefreshCallback() {
            @Override
            public void onRefreshError(int statusCode, Throwable e) {
                handler.post(getStopRefreshRunnable(MarketMainActivity.this));
                // The code and message are joined with no separator; for example, status 404 with
                // message "x" logs "onFailure: 404x", and a null exception logs "onFailure: 404".
                Log.e(getTag(), String.format("onFailure: %s%s", statusCode, (e != null ? e.getMessage() : "")));
            }

            @Override
            public void onRefreshSuccess(List<CategoryResponse> commodities) {
                // The fetched list is not used here; the screen updates only because loader 7 is
                // forced to reload.
                handler.post(getRefreshRunnable(MarketMainActivity.this));
            }
        });

        //load from database
        MarketManager.getInstance().getCommodityStore().load(getBaseContext());
    }


}
