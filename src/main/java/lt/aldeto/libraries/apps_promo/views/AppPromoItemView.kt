/*
 * Inflates promo_app_item into a horizontal, vertically centred row with equal padding on every
 * side. setModel fills that row from an AppPromoModel and can be called again on the same view.
 */
package lt.aldeto.libraries.apps_promo.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.promo.model.AppPromoModel
import app.promo2.R

/**
 * One row of the apps promo dialog: the app's icon, name and description. In compact mode the
 * description keeps to two lines.
 */
class AppPromoItemView(context: Context) : LinearLayout(context) {
    private val icon: ImageView
    private val name: TextView
    private val description: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Converts dp to px: at density 2.625, 16 dp gives 42 px. toInt truncates, so at density
        // 1.33 the result is 21 rather than 21.28.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
        LayoutInflater.from(context).inflate(R.layout.promo_app_item, this, true)
        icon = findViewById(R.id.promoAppIcon)
        name = findViewById(R.id.promoAppName)
        description = findViewById(R.id.promoAppDescription)
    }

    fun setModel(model: AppPromoModel, compact: Boolean) {
        icon.setImageDrawable(model.getAppIcon())
        name.text = model.getAppName()
        description.text = model.getAppDescription()
        // Int.MAX_VALUE lifts a limit left by an earlier compact call, so a reused row does not
        // stay clipped at two lines.
        description.maxLines = if (compact) 2 else Int.MAX_VALUE
    }
}
