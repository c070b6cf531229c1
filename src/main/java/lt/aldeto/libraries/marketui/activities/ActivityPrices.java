/*
 * Shows one commodity's price screen: a list of its stocks with their alerts, filled by a loader,
 * and a line chart whose data comes from a graph refresh service. onCreate needs the commodity id
 * from the intent, reads that commodity from the database, starts loader 4 and registers a
 * broadcast receiver. The range buttons and the receiver ask the refresh scheduler for a date
 * range ending today. Results come back through a ChartRefreshCallback into onChartDataLoaded,
 * which moves the work to the UI thread. The last dataset is kept in chartData and saved across
 * recreation, and the graph service is bound only between onResume and onPause.
 */
package lt.aldeto.libraries.marketui.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.charts.LineChart;

import app.market.MarketManager;
import app.market.database.MarketDatabaseHolder;
import app.market.refresh.ChartRefreshThread;
import app.market.resources.LayoutIds;
import app.market.resources.ViewIds;
import app.ui.adapter.AlertedAdapter;
import app.ui.adapter.StockAdapter;
import app.ui.analytics.EventBus;
import app.ui.analytics.Message;
import app.chart.labels.ExpandAnimation;
import app.chart.labels.LineChartBuilder;
import app.databinding.ChartDetailBinding;
import app.loader.StockLoader;
import app.loader.StockLoader.StockResult;
import app.market.main.MarketMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import lt.aldeto.libraries.marketapi.api.models.ChartDataset;
import lt.aldeto.libraries.marketapi.database.entities.CommodityEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

/**
 * Acts as its own stock loader callback, as the click listener for stock rows and as the click
 * listener for the five range buttons.
 */
public class ActivityPrices extends AppCompatActivity implements LoaderManager.LoaderCallbacks<StockLoader.StockResult>, AlertedAdapter.ItemClickListener<StockEntity>, View.OnClickListener {

    private final static String TAG = ActivityPrices.class.getSimpleName();

    /**
     * Created in onCreate on the main thread and used only to queue refreshRunnable; pending posts
     * are removed in onDestroy.
     */
    public Handler handler;

    public StockAdapter adapter;
    public CommodityEntity commodity;
    /**
     * Holds the last successful dataset, set only by onRefreshSuccess or by restoring state; while
     * it is null, BindReceiver still requests data.
     */
    public ChartDataset chartData;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
     * activity.
     */
    public BindReceiver receiver;

    public ChartDetailBinding binding;

    /**
     * Read from the intent; when true, up navigation starts MarketMainActivity before finishing.
     */
    public boolean goToMainOnBack = false;

    public class BindReceiver extends BroadcastReceiver {
        /**
         * Acts only while no chart data has arrived, opening the chart area and requesting one
         * year back to today, so broadcasts after a success do nothing; commodity is already set
         * because registration happens late in onCreate.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (chartData == null) {
                expandChart();
                MarketManager.getInstance()
                        .getRefreshScheduler()
                        .requestGraphRefresh(
                                getBaseContext(),
                                commodity.graphCode,
                                getDateFor(2, 1),
                                getToday());
            }
        }
    }

    /**
     * Hides the progress bar in both branches, then shows either the empty layout or the chart;
     * callers here pass only literals, so the Boolean is never null when unboxed.
     */
    private void setEmptyDataVisible(Boolean empty) {
        binding.progressBarLayout.setVisibility(View.GONE);
        if (empty) {
            binding.emptyDataLayout.setVisibility(View.VISIBLE);
            binding.lineChart.setVisibility(View.GONE);
        } else {
            binding.emptyDataLayout.setVisibility(View.GONE);
            binding.lineChart.setVisibility(View.VISIBLE);
        }
    }

    public Runnable refreshRunnable = new Runnable() {
        // Looks up loader id 4, the same id onCreate passes to initLoader; onContentChanged makes
        // the loader reload stocks and alerts, and the null check covers the case where no such
        // loader exists.
        @Override
        public void run() {
            Loader<StockResult> loader = LoaderManager.getInstance(ActivityPrices.this).<StockResult>getLoader(4);
            if (loader != null) {
                loader.onContentChanged();
            }
        }
    };

    private void expandChart() {
        // The early return keeps repeated calls from onCreate, the receiver and state restore from
        // running the animation again.
        if (binding.chartHolder.getVisibility() == View.VISIBLE) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.progressBarLayout.setVisibility(View.VISIBLE);
            // This branch runs only in portrait, so the orientation flag passed to create is
            // always true here.
            AnimationSet set = new ExpandAnimation()
                    .create(
                            binding.chartHolder,
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
            // Fixes the layout height to the current height before the animation starts.
            binding.chartHolder.getLayoutParams().height = binding.chartHolder.getHeight();
            binding.chartHolder.startAnimation(set);
            binding.chartHolder.setVisibility(View.VISIBLE);

            EventBus.getInstance().dispatch(new Message("global_item_expand", "global_item_expand"));
        } else {
            binding.chartHolder.setVisibility(View.VISIBLE);
        }
    }

    private void showChart(LineChart chart, ChartDataset chartData) {
        // Ends the loading or empty state first; with null data only the visibility changes and
        // nothing is bound.
        setEmptyDataVisible(false);
        LineChartBuilder lineChartBuilder = new LineChartBuilder();
        if (chartData != null) {
            lineChartBuilder.bindDataset(chart, chartData, "Remote");
        }
    }

    public String getToday() {
        // Uses the same pattern as getDateFor, so both ends of a requested range have one format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    // increment: 0 = days, 1 = months, 2 = years
    public String getDateFor(int increment, int value) {
        // Subtracts value units from now; any other increment leaves the date at today, e.g.
        // getDateFor(1, 3) moves the calendar back three months and getDateFor(0, 7) back seven
        // days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        if (increment == 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -value);
        } else if (increment == 1) {
            calendar.add(Calendar.MONTH, -value);
        } else if (increment == 2) {
            calendar.add(Calendar.YEAR, -value);
        }
        return simpleDateFormat.format(calendar.getTime());
    }

    @Override public void onItemClick(int position, StockEntity stockEntity) {

        // A RESULT_OK with request code 804 reaching onActivityResult reloads the list.
        ActivityCreateAlert.start(this, stockEntity, commodity.name);
    }

    @Override
    public Loader<StockResult> onCreateLoader(int id, Bundle args) {
        // args is never null here, because the only initLoader call passes a bundle that holds
        // this key.
        return new StockLoader(this, args.getString("extra_commodity_id"));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && requestCode == 804){
            // Queued rather than run directly, so the reload happens on the handler's thread after
            // this callback returns.
            handler.post(refreshRunnable);
        }
    }

    @Override
    public void onLoadFinished(Loader<StockResult> loader, StockResult result) {
        // Replaces both rows and alerts and then redraws the whole list.
        adapter.setItems(result.stocks);
        adapter.setAlerts(result.alertsByCode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<StockResult> loader) {

    }

    @Override
    public void onClick(View v) {
        // Clears all five buttons first, so only the tapped one stays selected.
        binding.sevenDayButton.setSelected(false);
        binding.oneMonButton.setSelected(false);
        binding.threeMonButton.setSelected(false);
        binding.sixMonButton.setSelected(false);
        binding.yearButton.setSelected(false);

        v.setSelected(true);

        // The progress bar stays up until onChartDataLoaded reaches setEmptyDataVisible. Every
        // range ends today and starts 7 days, 1, 3 or 6 months, or 1 year back.
        binding.progressBarLayout.setVisibility(View.VISIBLE);

        // Each branch sends the same request and differs only in the start date, e.g. the seven
        // day button asks from getDateFor(0, 7) to today.
        if (v.getId() == ViewIds.seven_day_btn) {
            MarketManager.getInstance()
                    .getRefreshScheduler()
                    .requestGraphRefresh(
                            this.getBaseContext(),
                            this.commodity.graphCode,
                            getDateFor(0, 7),
                            getToday());
        } else if (v.getId() == ViewIds.one_mon_btn) {
            MarketManager.getInstance()
                    .getRefreshScheduler()
                    .requestGraphRefresh(
                            this.getBaseContext(),
                            this.commodity.graphCode,
                            getDateFor(1, 1),
                            getToday());
        } else if (v.getId() == ViewIds.three_mon_btn) {
            MarketManager.getInstance()
                    .getRefreshScheduler()
                    .requestGraphRefresh(
                            this.getBaseContext(),
                            this.commodity.graphCode,
                            getDateFor(1, 3),
                            getToday());
        } else if (v.getId() == ViewIds.six_mon_btn) {
            MarketManager.getInstance()
                    .getRefreshScheduler()
                    .requestGraphRefresh(
                            this.getBaseContext(),
                            this.commodity.graphCode,
                            getDateFor(1, 6),
                            getToday());
        } else if (v.getId() == ViewIds.year_btn) {
            MarketManager.getInstance()
                    .getRefreshScheduler()
                    .requestGraphRefresh(
                            this.getBaseContext(),
                            this.commodity.graphCode,
                            getDateFor(2, 1),
                            getToday());
        }
    }

    public void onChartDataLoaded(final ChartDataset data, final boolean success) {

        // The refresh callback may arrive off the main thread, so all view changes are posted with
        // runOnUiThread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // A failure or a null dataset shows the empty layout, and success binds the chart;
                // both paths hide the progress bar.
                if (data == null || !success) {
                    setEmptyDataVisible(true);
                } else {
                    showChart(binding.lineChart, data);
                }
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 21 and above, makes the navigation bar translucent and the status bar transparent
        // before the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        EventBus.getInstance().dispatch(new Message("global_prices_opened", "global_prices_opened"));

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_global_commodity);

        handler = new Handler();
        setSupportActionBar(binding.toolbar);
        binding.lineChart.setNoDataText("");

        MarketManager.getInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityPrices.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        String commodityId = getIntent().getStringExtra("extra_commodity_id");
        // Without the id the commodity cannot be looked up, so the activity fails at creation.
        if (commodityId == null) {
            throw new IllegalArgumentException("Must be commodity ID");
        }
        // Fields of commodity are read right below, so a null result here would throw a
        // NullPointerException.
        commodity = MarketDatabaseHolder.getDatabase().commodityDao().getCommodity(commodityId);
        goToMainOnBack = getIntent().getBooleanExtra("goToMainOnBack", false);
        // Starts with an empty list and no alerts; the loader fills both through onLoadFinished.
        adapter = new StockAdapter(new ArrayList<>(), new HashMap<>(), commodity.currency);
        binding.recyclerView.setAdapter(adapter);
        // Hidden so that the visibility check in expandChart lets the first expansion run.
        binding.chartHolder.setVisibility(View.GONE);
        adapter.setItemClickListener(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(commodity.name);
            actionBar.setSubtitle(commodity.exchange);
        }

        EventBus.getInstance().dispatch(new Message("global_prices_opened_" + commodity.name, "global_prices_opened_" + commodity.name));

        Bundle args = new Bundle();
        args.putString("extra_commodity_id", commodityId);
        LoaderManager.getInstance(this).initLoader(4, args, this);

        // Queued on the main looper, so it runs only after onCreate has returned.
        handler.post(refreshRunnable);

        binding.sevenDayButton.setOnClickListener(this);
        binding.oneMonButton.setOnClickListener(this);
        binding.threeMonButton.setOnClickListener(this);
        binding.sixMonButton.setOnClickListener(this);
        binding.yearButton.setOnClickListener(this);

        MarketManager.getInstance().createGraphServiceConnection(this);
        MarketManager.getInstance().getGraphServiceConnection().setCallback(new ChartRefreshThread.ChartRefreshCallback() {
            @Override
            public void onRefreshError(int code, Throwable error) {
                Log.d(ActivityPrices.TAG, "onFailure: " + code);
                onChartDataLoaded(null, false);
            }

            @Override
            public void onRefreshSuccess(ChartDataset chartDataset) {
                // A null dataset is ignored and leaves the progress bar showing; otherwise the
                // data list is reversed in place, so chartData and the saved state hold the
                // reversed order.
                if (chartDataset != null) {
                    ActivityPrices.this.chartData = chartDataset;
                    Collections.reverse(chartDataset.getData());
                    onChartDataLoaded(chartDataset, true);
                }
            }
        });
        this.receiver = new BindReceiver();
        // Only broadcasts with exactly this action reach BindReceiver.
        IntentFilter intentFilter = new IntentFilter("lt.aldeto.libraries.marketapi.BroadcastServiceBindReceiver");
        registerReceiver(this.receiver, intentFilter);
        // Opens the chart area with its progress bar before any data arrives; the range request
        // itself comes from the buttons or from BindReceiver.
        expandChart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dataset is saved only when one has arrived, so a recreated screen without it shows
        // no chart until new data comes.
        if (chartData != null) {
            outState.putParcelable("lastChartData", chartData);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getParcelable gives null when nothing was saved, and then neither the expansion nor the
        // chart redraw happens.
        this.chartData = savedInstanceState.getParcelable("lastChartData");
        if (this.chartData != null) {
            expandChart();
            showChart(this.binding.lineChart, this.chartData);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch on the screen reaches the chart first, then goes through normal dispatch.
        binding.lineChart.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is bound only while the activity is resumed, but the callback set in
        // onCreate stays in place.
        MarketManager.getInstance().bindGraphService(this);
    }

    @Override
    protected void onPause() {
        MarketManager.getInstance().unbindGraphService(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops any queued reload before the activity goes away, then stops listening for the
        // broadcast.
        handler.removeCallbacks(refreshRunnable);
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here; every other item goes to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        if (goToMainOnBack) {
            Intent intent = new Intent(this, MarketMainActivity.class);
            startActivity(intent);
        }
        finish();
        return true;
    }
}
