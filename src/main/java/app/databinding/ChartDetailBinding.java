/*
 * Holds direct references to a chart detail screen's views: the chart and its holder, the progress
 * and empty-data layouts, five period buttons, a list, a toolbar and the content panel. A
 * generated subclass locates the views and hands them to the constructor, which stores them and
 * does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import lt.aldeto.libraries.marketui.utils.CommodityPricesChart;

public abstract class ChartDetailBinding extends ViewDataBinding {
    public final RelativeLayout chartHolder;
    public final LinearLayout emptyDataLayout;
    public final CommodityPricesChart lineChart;
    public final CoordinatorLayout contentPanel;
    public final Button oneMonButton;
    public final LinearLayout progressBarLayout;
    public final RecyclerView recyclerView;
    public final Button sevenDayButton;
    public final Button sixMonButton;
    public final Button threeMonButton;
    public final Toolbar toolbar;
    public final Button yearButton;

    /**
     * The subclasses' super calls fix the parameter order. appbar, dateButtons, emptyText and
     * separator are taken but stored in no field, so they can only be reached through the root.
     * Field names differ from parameter names: for example, oneYearButton becomes yearButton and
     * chart becomes lineChart.
     */
    public ChartDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appbar, RelativeLayout chartHolderLayout, LinearLayout dateButtons, LinearLayout emptyDataView, TextView emptyText, CommodityPricesChart chart, CoordinatorLayout coordinatorLayout, Button oneMonthButton, LinearLayout progressLayout, RecyclerView recycler, View separator, Button sevenDaysButton, Button sixMonthButton, Button threeMonthButton, Toolbar toolbarView, Button oneYearButton) {
        super(bindingComponent, root, localFieldCount);
        this.chartHolder = chartHolderLayout;
        this.emptyDataLayout = emptyDataView;
        this.lineChart = chart;
        this.contentPanel = coordinatorLayout;
        this.oneMonButton = oneMonthButton;
        this.progressBarLayout = progressLayout;
        this.recyclerView = recycler;
        this.sevenDayButton = sevenDaysButton;
        this.sixMonButton = sixMonthButton;
        this.threeMonButton = threeMonthButton;
        this.toolbar = toolbarView;
        this.yearButton = oneYearButton;
    }
}
