/*
 * Data Binding adapters that recolour platform, AppCompat and Material widgets from a bound
 * ColorPalette or from a raw colour int. Many overloads share app:customStyle, so the binding
 * compiler chooses one by the view's type; the ViewGroup and View overloads serve as fallbacks for
 * containers and plain views. The palette adapters leave the view untouched when the palette is
 * null, so XML colours stay until a palette is bound. Colours are applied once per binding pass,
 * so state read at that moment, such as isEnabled, is not re-evaluated later.
 */
package es.seldatro.android.commons.ui

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CalendarView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout

import es.seldatro.android.commons.utils.R

import kotlin.jvm.JvmStatic

object AttendanceBindingAdapters {

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: MaterialToolbar, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setBackgroundColor(colorPalette.backgroundToolbar)
            view.setTitleTextColor(colorPalette.textToolbar)
            // The navigation icon is tinted only when the toolbar already has one; setting an icon
            // later leaves it untinted.
            view.navigationIcon?.setTint(it.actionToolbar)
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: BottomNavigationView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.itemTextColor = createColorStateList(it.textNavSelected, it.textNavUnselected)
            view.itemIconTintList = createColorStateList(it.actionNavSelected, it.actionNavUnselected)
            view.setBackgroundColor(it.backgroundDefault)
            // If bottom_nav_tab is not a LayerDrawable, it is still installed as the item
            // background but without the selected-colour tint.
            val bottomNavTabDrawable = ContextCompat.getDrawable(view.context, R.drawable.bottom_nav_tab)
            if (bottomNavTabDrawable is LayerDrawable) {
                ((bottomNavTabDrawable.findDrawableByLayerId(R.id.bottom_nav_top_layer)) as? StateListDrawable)?.setTint(it.actionNavSelected)
            }
            view.itemBackground = bottomNavTabDrawable
        }
    }

    /**
     * The first matching state set wins, and the empty set matches every state, so it must stay
     * last. A selected item gets selectedColor, and any other item gets unselectedColor.
     */
    private fun createColorStateList(selectedColor: Int, unselectedColor: Int): ColorStateList {
        return ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(selectedColor, unselectedColor)
        )
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: ViewGroup, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setBackgroundColor(it.backgroundDefault)
        }
    }

    /**
     * Tints the existing background instead of replacing it, so its shape is kept. The view must
     * already have a background whenever a palette is bound.
     */
    @BindingAdapter(value = ["app:customStyleBottomSheet"])
    @JvmStatic
    fun applyStyleBottomSheet(view: ViewGroup, colorPalette: ColorPalette?) {
        val bg = view.background
        colorPalette?.let { bg.setTint(it.backgroundDefault) }
    }

    @BindingAdapter(value = ["app:customStyleTertiary"])
    @JvmStatic
    fun applyStyleTertiary(view: ViewGroup, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setBackgroundColor(it.backgroundTertiary)
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: CalendarView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setBackgroundColor(it.backgroundCalendar)
        }
    }

    /**
     * Text uses textDefault and links use brand. compoundDrawables has four slots with null where
     * no drawable is set, hence the safe call before tinting with iconDefault.
     */
    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: TextView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setTextColor(colorPalette.textDefault)
        }
        colorPalette?.let {
            view.setLinkTextColor(colorPalette.brand)
        }
        colorPalette?.let {
            val color = it.iconDefault
            for (drawable in view.compoundDrawables) {
                drawable?.setTint(color)
            }
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: ProgressBar, colorPalette: ColorPalette?) {
        colorPalette?.let {
            // Only the indeterminate drawable is tinted; the determinate progress drawable keeps
            // its colours.
            view.indeterminateDrawable.setTint(it.brand)
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: MaterialCheckBox, colorPalette: ColorPalette?) {
        colorPalette?.let {
            // A single colour for every state, so the checked and unchecked boxes share
            // actionButtonMain.
            view.buttonTintList = ColorStateList.valueOf(colorPalette.actionButtonMain)
        }
        colorPalette?.let { view.setTextColor(it.textDefault) }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: SwitchMaterial, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setTextColor(it.textDefault)
            view.thumbTintList = ColorStateList.valueOf(it.basePrimary)
            // The track follows the checked state: actionAlternative when checked, iconSoft
            // otherwise. The thumb stays basePrimary in both states.
            view.trackTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked),
                ),
                intArrayOf(
                    it.actionAlternative, it.iconSoft
                )
            )
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: AppCompatImageView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            val color = it.iconDefault
            // ImageViewCompat applies the tint list on API levels where ImageView lacks
            // imageTintList.
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
        }
    }

    @BindingAdapter(value = ["app:customStyleTertiary"])
    @JvmStatic
    fun applyStyleTertiary(view: AppCompatImageView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            val color = it.baseTertiary
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
        }
    }

    @BindingAdapter(value = ["app:customIconBottomSheetStyle"])
    @JvmStatic
    fun applyInfoStyle(view: AppCompatImageView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            val color = it.iconInfo
            ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: AppCompatButton, colorPalette: ColorPalette?) {
        // Only GradientDrawable backgrounds are recoloured. The fill reflects isEnabled at binding
        // time, so enabling the button later keeps actionDisabled until the binding runs again.
        colorPalette?.let {
            (view.background as? GradientDrawable)?.setColor(
                if (view.isEnabled) {
                    colorPalette.actionButtonMain
                } else {
                    colorPalette.actionDisabled
                }
            )
            view.setTextColor(colorPalette.textOnMain)
        }
    }

    @BindingAdapter(value = ["app:customStyleSecondary"])
    @JvmStatic
    fun applyStyleSecondary(view: AppCompatButton, colorPalette: ColorPalette?) {
        // Same GradientDrawable-only recolouring as the main button style, but with the secondary
        // background and matching text colour and no disabled state.
        colorPalette?.let { (view.background as? GradientDrawable)?.setColor(it.backgroundSecondary) }
        colorPalette?.let { view.setTextColor(it.textOnBackgroundSecondary) }
    }


    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: AutoCompleteTextView, colorPalette: ColorPalette?) {
        colorPalette?.let {
            view.setTextColor(colorPalette.textDefault)
        }
        colorPalette?.let {
            view.setHintTextColor(colorPalette.textSoft)
        }
        colorPalette?.let {
            // Replaces the dropdown popup background with a flat ColorDrawable, dropping any
            // shaped or elevated background it had.
            view.setDropDownBackgroundDrawable(ColorDrawable(it.backgroundDefault))
        }
    }

    @BindingAdapter(value = ["app:customStyle"])
    @JvmStatic
    fun applyStyle(view: TextInputLayout, colorPalette: ColorPalette?) {
        colorPalette?.let {
            // Hint, helper and counter text all share textSoft. The box stroke and the background
            // tint use borderDefault.
            view.defaultHintTextColor = ColorStateList.valueOf(colorPalette.textSoft)
            view.setHintTextColor(ColorStateList.valueOf(colorPalette.textSoft))
            view.setHelperTextColor(ColorStateList.valueOf(colorPalette.textSoft))
            view.counterTextColor = ColorStateList.valueOf(colorPalette.textSoft)
            view.boxStrokeColor = colorPalette.borderDefault
            view.setHelperTextColor(ColorStateList.valueOf(colorPalette.textSoft))
            view.setEndIconTintList(ColorStateList.valueOf(colorPalette.textDefault))
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(colorPalette.borderDefault))
        }
    }

    @JvmStatic
    @BindingAdapter("app:customBackground")
    fun customBackground(view: CardView, color: Int) {
        // Takes a raw colour int rather than a palette; the card's own background colour API keeps
        // its rounded corners.
        view.setCardBackgroundColor(color)
    }


    @JvmStatic
    @BindingAdapter("app:dynamicBorderColor")
    fun setDynamicBorderColor(view: View, color: Int) {
        val drawable = view.background
        if (drawable is GradientDrawable) {
            // GradientDrawable stroke width is in pixels, so the border does not scale with screen
            // density. Non-gradient backgrounds are left unchanged.
            drawable.setStroke(4, color) // 4 es el grosor del borde
        }
    }

    /**
     * Nullable view; a null view is ignored. The AppCompatEditText overload below has the same
     * behaviour.
     */
    @JvmStatic
    @BindingAdapter("app:customTextColor")
    fun customTextColor(view: TextView?, color: Int) {
        view?.setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter("app:customStyle")
    fun customStyle(view: RadioButton?, colorPalette: ColorPalette?) {
        // Does nothing unless both the view and the palette are present.
        if (view != null && colorPalette != null) {
            view.setTextColor(colorPalette.textDefault)
            // The checked ring uses borderSelected and the unchecked ring uses borderDefault; the
            // text colour does not depend on the checked state.
            view.buttonTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    colorPalette.borderSelected, colorPalette.borderDefault
                )
            )
        }
    }

    @JvmStatic
    @BindingAdapter("app:customTextColor")
    fun customTextColor(view: AppCompatEditText?, color: Int) {
        view?.setTextColor(color)
    }

    @JvmStatic
    @BindingAdapter("app:customBackground")
    fun customBackground(view: View?, color: Int) {
        // Fallback for views other than CardView. It tints the existing background and does
        // nothing if the view has none.
        view?.background?.setTint(color)
    }
}
