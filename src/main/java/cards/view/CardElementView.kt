/*
 * Shows one card as a CardView with up to five text rows, themed from the app environment's config
 * when it is created. setData tints the border with the card's role color. It fills each row from
 * its data field or hides the row when that field is blank. The separator shows only when some row
 * below the first two has text.
 */
package cards.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.cards.placeholder.CardContentUI
import app.zalrozo.config.ThemeConfig
import es.seldatro.android.cdu.component.R
import es.seldatro.android.cdu.component.ui.AppEnvironment

class CardElementView(context: Context) : CardView(context) {

    lateinit var container: ConstraintLayout
    lateinit var role: TextView
    lateinit var line2: TextView
    lateinit var line3: TextView
    lateinit var line4: TextView
    lateinit var line5: TextView
    lateinit var separator: View

    init {
        inflate(context, R.layout.card_element, this)
        // AppEnvironment.instance must be set before any card view is built, otherwise the !!
        // throws NullPointerException.
        val theme = AppEnvironment.instance!!.config
        container = findViewById(R.id.cl_contenido)

        role = findViewById(R.id.tv_role)
        line2 = findViewById(R.id.tv_line2)
        line3  = findViewById(R.id.tv_line3)
        line4 = findViewById(R.id.tv_line4)
        line5 = findViewById(R.id.tv_line5)

        separator = findViewById(R.id.separator)
        applyColors(theme)
    }

    /**
     * The separator takes secondaryColor and every text row takes general1Color; calling this
     * again re-themes an existing view.
     */
    fun applyColors(theme: ThemeConfig) {
        with(theme.resources) {
            separator.setBackgroundColor(secondaryColor)
            role.setTextColor(general1Color)
            line2.setTextColor(general1Color)
            line3.setTextColor(general1Color)
            line4.setTextColor(general1Color)
            line5.setTextColor(general1Color)
        }
    }

    fun setData(data: CardContentUI) {
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.card_border, resources.newTheme())!!
        // roleColor is stored without '#', so for example "1E88E5" becomes "#1E88E5". parseColor
        // throws IllegalArgumentException for text it cannot read as a color.
        drawable.setTint(Color.parseColor("#${data.roleColor}"))
        container.background = drawable

        // Data fields are offset by one from the views: data.line2 fills role, data.line3 fills
        // line2, and so on up to data.line6 filling line5.
        if(!data.line2.isNullOrBlank()) {
            role.visibility = View.VISIBLE
            role.text = data.line2
        }else
            role.visibility = View.GONE

        if(!data.line3.isNullOrBlank()) {
            line2.visibility = View.VISIBLE
            line2.text = data.line3
        }else
            line2.visibility = View.GONE

        if(!data.line4.isNullOrBlank()) {
            line3.visibility = View.VISIBLE
            line3.text = data.line4
        }else
            line3.visibility = View.GONE

        if(!data.line5.isNullOrBlank()) {
            line4.visibility = View.VISIBLE
            line4.text = data.line5
        }else
            line4.visibility = View.GONE

        if(!data.line6.isNullOrBlank()) {
            line5.visibility = View.VISIBLE
            line5.text = data.line6
        } else
            line5.visibility = View.GONE

        // The separator follows the last three rows: it is visible if any of data.line4, line5 or
        // line6 has text, and hidden otherwise.
        if(!data.line4.isNullOrBlank())
            separator.visibility = View.VISIBLE
        else if (!data.line5.isNullOrBlank()) {
            separator.visibility = View.VISIBLE
        }
        else if(!data.line6.isNullOrBlank())
            separator.visibility = View.VISIBLE
        else
            separator.visibility = View.GONE

        // Centering is reapplied on each bind, overriding whatever alignment the layout set.
        role.textAlignment = TEXT_ALIGNMENT_CENTER
        role.gravity = Gravity.CENTER_HORIZONTAL
        line2.textAlignment = TEXT_ALIGNMENT_CENTER
        line2.gravity = Gravity.CENTER_HORIZONTAL
        line3.textAlignment = TEXT_ALIGNMENT_CENTER
        line3.gravity = Gravity.CENTER_HORIZONTAL
        line4.textAlignment = TEXT_ALIGNMENT_CENTER
        line4.gravity = Gravity.CENTER_HORIZONTAL
        line5.textAlignment = TEXT_ALIGNMENT_CENTER
        line5.gravity = Gravity.CENTER_HORIZONTAL
    }
}
