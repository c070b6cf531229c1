/*
 * Edits the price alerts of one StockEntity passed in the stock extra. start launches the screen
 * for a result. onCreate wires the save button and starts loader 3, an AlertListLoader for
 * stock.symbol, whose list turns the form's switches on. saveAlerts turns the switches back into
 * AlertEntity rows with codes 1 to 6, replaces the contract's stored alerts and enables the
 * background refresh. The delete menu item removes the alerts and reschedules the alarm instead.
 * The DAO calls are made directly from the click and menu handlers on the main thread.
 */
package lt.aldeto.libraries.marketui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.databinding.AlertSettingsBinding;
import app.loader.AlertListLoader;
import app.market.MarketManager;
import app.market.dao.AlertDao;
import app.market.database.MarketDatabaseHolder;
import app.market.resources.LayoutIds;
import app.market.resources.MenuIds;
import app.market.resources.StringIds;
import app.market.resources.ViewIds;
import app.market.util.PriceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lt.aldeto.libraries.marketapi.database.entities.AlertEntity;
import lt.aldeto.libraries.marketapi.database.entities.StockEntity;

/**
 * Alerts of one contract. The form shows the stored alerts (loader id 3); saving replaces them
 * with one alert per switch that is on, and the menu deletes them. Either way the screen ends with
 * RESULT_OK for request code 804.
 */
public class ActivityCreateAlert extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<AlertEntity>> {

    public AlertSettingsBinding binding;
    /**
     * Read from the extra in onCreate. onCreateLoader, newAlert and the delete item all use it
     * without a null check, so the extra is required.
     */
    public StockEntity stock;
    public Handler handler;

    public static void start(Activity activity, StockEntity stock, String commodityName) {
        Intent intent = new Intent(activity, ActivityCreateAlert.class);
        intent.putExtra("stock", stock);
        intent.putExtra("commodityName", commodityName);
        // After a save or delete the caller's onActivityResult sees this request code. Back or up
        // leaves RESULT_CANCELED.
        activity.startActivityForResult(intent, 804);
    }

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            Loader<List<AlertEntity>> loader = LoaderManager.getInstance(ActivityCreateAlert.this).getLoader(3);
            if (loader != null) {
                // Makes the started loader read the alerts again, so the form shows the stored
                // state even when the loader kept an earlier result.
                loader.onContentChanged();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_create_alert);
        setSupportActionBar(binding.toolbar);
        handler = new Handler();
        // A missing extra leaves stock null.
        stock = getIntent().getParcelableExtra("stock");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getIntent().getStringExtra("commodityName"));
        }

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAlerts();
            }
        });

        // The args Bundle is empty because onCreateLoader reads stock.symbol from the field
        // instead.
        LoaderManager.getInstance(this).initLoader(3, new Bundle(), this);
        handler.post(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    @NonNull
    @Override
    public Loader<List<AlertEntity>> onCreateLoader(int id, @Nullable Bundle args) {
        // Only stock.symbol selects the alerts here; the null and 0 arguments are passed as they
        // stand.
        return new AlertListLoader(this, null, 0, stock.symbol);
    }

    /**
     * Fills the form from the stored alerts: 1 the interval, 2 the jump, 3 to 6 the change with
     * its directions as AlertEvaluator reads them (5 falls, 6 rises, 4 both).
     */
    @Override
    public void onLoadFinished(@NonNull Loader<List<AlertEntity>> loader, List<AlertEntity> alerts) {
        // Switches are only ever turned on here, so an empty list leaves the layout's defaults and
        // a later load cannot clear a switch set by an earlier one.
        for (AlertEntity alert : alerts) {
            int code = alert.getStateCode();
            if (code == 1) {
                binding.switchInterval.setChecked(true);
                binding.intervalStart.setText(String.valueOf(alert.getLowerLimit()));
                binding.intervalEnd.setText(String.valueOf(alert.getUpperLimit()));
            } else if (code == 2) {
                binding.switchJump.setChecked(true);
                binding.jumpValue.setText(String.valueOf(alert.getThreshold()));
            } else {
                binding.switchChange.setChecked(true);
                // Both directions are rewritten each time, so a later change alert in the list
                // overrides the directions of an earlier one.
                binding.switchChangeFalls.setChecked(code == 4 || code == 5);
                binding.switchChangeRises.setChecked(code == 4 || code == 6);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<AlertEntity>> loader) {
    }

    /**
     * A switch that is on with an empty or unparseable field stores nothing and tells the user.
     */
    public void saveAlerts() {
        // The list is built in full before the database is touched, so a bad field drops only its
        // own alert. The delete below still removes every stored alert of the contract.
        List<AlertEntity> alerts = new ArrayList<>();
        if (binding.switchInterval.isChecked()) {
            // Both fields are parsed before the check, so two bad fields show two toasts. The
            // limits are not compared, so a start above the end is stored as given.
            Double start = readPrice(binding.intervalStart, binding.switchInterval);
            Double end = readPrice(binding.intervalEnd, binding.switchInterval);
            if (start != null && end != null) {
                AlertEntity alert = newAlert(1);
                alert.setLowerLimit(start);
                alert.setUpperLimit(end);
                alerts.add(alert);
            }
        }
        if (binding.switchJump.isChecked()) {
            Double threshold = readPrice(binding.jumpValue, binding.switchJump);
            if (threshold != null) {
                AlertEntity alert = newAlert(2);
                alert.setThreshold(threshold);
                alerts.add(alert);
            }
        }
        if (binding.switchChange.isChecked()) {
            boolean falls = binding.switchChangeFalls.isChecked();
            boolean rises = binding.switchChangeRises.isChecked();
            // Falls and rises both on give 4, only falls gives 5, only rises gives 6. With neither
            // on the alert is still added with code 3.
            alerts.add(newAlert(falls && rises ? 4 : falls ? 5 : rises ? 6 : 3));
        }

        AlertDao alertDao = MarketDatabaseHolder.getDatabase().alertDao();
        // Delete then insert replaces the contract's alerts as a whole. With every switch off the
        // list is empty and the contract ends with no alerts.
        alertDao.deleteByStockId(stock.symbol);
        // A zero-length array lets toArray allocate one of the list's own size.
        alertDao.insertAll(alerts.toArray(new AlertEntity[0]));
        // Runs the background refresh while alerts exist, every 30 minutes as the refresh job.
        MarketManager.getInstance().getRefreshScheduler().enableAutoUpdate(this, TimeUnit.MINUTES.toMillis(30));
        // The result is set before finish, so the caller gets RESULT_OK even when no alert
        // remains.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public Double readPrice(EditText field, Switch owner) {
        // A null from parsePrice is the only failure signal; callers skip the alert on null.
        Double price = PriceUtils.parsePrice(field.getText().toString());
        if (price == null) {
            // The switch's own label is formatted into alert_invalid_value, so the message names
            // the section whose field failed.
            Toast.makeText(this, getString(StringIds.alert_invalid_value, owner.getText()), Toast.LENGTH_LONG).show();
        }
        return price;
    }

    /**
     * Sets only the fields every alert shares. Callers add the limits or threshold their code
     * needs; codes 3 to 6 carry neither.
     */
    public AlertEntity newAlert(int stateCode) {
        AlertEntity alert = new AlertEntity();
        alert.setStateCode(stateCode);
        alert.setCommodityId(stock.commodityId);
        // stock.symbol is also the key the loader and deleteByStockId are called with.
        alert.setLabel(stock.symbol);
        // Creation time in wall-clock milliseconds; alerts from one save get nearly equal values.
        alert.timestamp = System.currentTimeMillis();
        return alert;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu, which holds the delete item.
        getMenuInflater().inflate(MenuIds.menu_create_alert, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_delete_alerts) {
            // Deletes without asking, and calls rescheduleAlarm rather than the enableAutoUpdate
            // that saving uses.
            MarketDatabaseHolder.getDatabase().alertDao().deleteByStockId(stock.symbol);
            MarketManager.getInstance().getRefreshScheduler().rescheduleAlarm(this);
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        // Up finishes without setting a result, so the caller sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
