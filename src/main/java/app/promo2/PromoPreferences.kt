/*
 * Persists promo counters, the last shown time and the campaign id through preference wrappers
 * keyed under a fixed package string. Each property getter re-reads storage through context, so
 * values are never cached. Increments read the current value, add one and write it back.
 */
package app.promo2

import android.content.Context
import common.preferences.IntPreference
import common.preferences.LongPreference

class PromoPreferences (var context: Context) {
    private val prefsName = "apps_promo_shared_prefs"
    private val packageName = "lt.aldeto.libraries.apps-promo"
    private val openCountPref: IntPreference
    private val lastShownPref: LongPreference
    private val openedTimesPref: IntPreference
    private val campaignIdPref: IntPreference

    val campaignId: Int?
        get() = campaignIdPref.get(context)
    val lastShownTime: Long?
        get() = lastShownPref.get(context)
    /**
     * Unlike the other getters, a null read throws here through !!.
     */
    val openCount: Int
        get() = openCountPref.get(context)!!
    val openedTimes: Int?
        get() = openedTimesPref.get(context)

    /**
     * Throws NullPointerException before any wrapper is created if the named shared preferences
     * can't be obtained.
     */
    init {
        if (context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) == null)
        {
            throw NullPointerException();
        }
        openCountPref = IntPreference(packageName, "open_count", 0)
        lastShownPref = LongPreference(packageName, "last_shown_time", 0L)
        openedTimesPref = IntPreference(packageName, "opened_times", 0)
        campaignIdPref = IntPreference(packageName, "campaign_id", 0)
    }

    fun incrementOpenCount() {
        // With 4 stored, this writes 5.
        openCountPref.set(context, openCount + 1)
    }

    fun incrementOpenedTimes() {
        openedTimesPref.set(context, openedTimes!! + 1)
    }

    /**
     * The campaign id is left as it is.
     */
    fun reset() {
        resetOpenCount()
        lastShownPref.set(context, 0)
        openedTimesPref.set(context, 0)
    }

    fun resetOpenCount() {
        openCountPref.set(context, 0)
    }

    fun setCampaignId(id: Int) {
        campaignIdPref.set(context, id)
    }

    fun setLastShownTime(lastShownTime: Long) {
        lastShownPref.set(context, lastShownTime)
    }
}
