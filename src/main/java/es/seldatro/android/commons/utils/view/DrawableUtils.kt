/*
 * Each call builds a new GradientDrawable, so a caller can change its copy without affecting any
 * other view.
 */
package es.seldatro.android.commons.utils.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.R

/**
 * Drawables built in code.
 */
object DrawableUtils {

    /** Rounded background of a button in the primary colour. */
    @JvmStatic
    fun getDrawableRoundedButton(context: Context): Drawable =
        GradientDrawable().apply {
            // The 8 dp radius is turned into pixels, so on a screen of density 2.0 the corners are
            // 16 px.
            cornerRadius = 8 * context.resources.displayMetrics.density
            // The host's primary colour from CommonsBase.colorProvider is used when a provider is
            // set, and R.color.dioid_base_primary otherwise.
            setColor(
                CommonsBase.colorProvider?.colorPrimary
                    ?: ContextCompat.getColor(context, R.color.dioid_base_primary)
            )
        }
}
