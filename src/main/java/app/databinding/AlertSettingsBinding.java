/*
 * Holds direct references to the views of an alert settings screen: an interval switch with start
 * and end fields, a jump switch with a value field, a change switch with falls and rises switches,
 * a toolbar, a floating action button and the content panel. A generated subclass finds the views
 * and passes them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AlertSettingsBinding extends ViewDataBinding {
    public final CoordinatorLayout contentPanel;
    public final FloatingActionButton fab;
    public final EditText intervalEnd;
    public final EditText intervalStart;
    public final EditText jumpValue;
    public final Switch switchChange;
    public final Switch switchChangeFalls;
    public final Switch switchChangeRises;
    public final Switch switchInterval;
    public final Switch switchJump;
    public final Toolbar toolbar;

    /**
     * The base ViewDataBinding setup is the only use of bindingComponent, view and
     * localFieldCount. appBarLayout and relativeLayout are accepted but kept in no field, so those
     * views can only be reached through the root.
     */
    public AlertSettingsBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, RelativeLayout relativeLayout, FloatingActionButton floatingActionButton, EditText intervalEndText, EditText intervalStartText, EditText jumpValueText, CoordinatorLayout coordinatorLayout, Switch changeSwitch, Switch changeFallsSwitch, Switch changeRisesSwitch, Switch intervalSwitch, Switch jumpSwitch, Toolbar toolbarView) {
        super(bindingComponent, view, localFieldCount);

        this.fab = floatingActionButton;
        this.intervalEnd = intervalEndText;
        this.intervalStart = intervalStartText;
        this.jumpValue = jumpValueText;
        this.contentPanel = coordinatorLayout;
        this.switchChange = changeSwitch;
        this.switchChangeFalls = changeFallsSwitch;
        this.switchChangeRises = changeRisesSwitch;
        this.switchInterval = intervalSwitch;
        this.switchJump = jumpSwitch;
        this.toolbar = toolbarView;
    }
}
