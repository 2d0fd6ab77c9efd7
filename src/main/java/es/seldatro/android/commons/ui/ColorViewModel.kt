/*
 * Builds one palette of ARGB color ints for the UI and publishes it through LiveData. updateColors
 * picks dark or light mode, then fills each slot in one of two ways: from an override on
 * CommonsBase.colorProvider, or from a color resource resolved under a forced night or day
 * configuration. In dark mode many accent slots reuse the brand color, and a few slots are derived
 * by lightening or fading it. The palette is built once at construction and is rebuilt only when
 * updateColors is called again, so changes to the provider or to the system mode need another
 * call.
 */
package es.seldatro.android.commons.ui

import android.app.Application
import android.content.res.Configuration
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.R
import timber.log.Timber

class ColorViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * Mutable backing field that only updateColors writes; observers see it as read-only through
     * colorPalette.
     */
    private val _colorPalette = MutableLiveData<ColorPalette>()
    val colorPalette: LiveData<ColorPalette> = _colorPalette

    init {
        updateColors()
    }

    /**
     * The local isDarkMode picks the branches, while each getColor call checks the mode again on
     * its own; both read the same sources, so they agree unless the provider changes during the
     * call.
     */
    fun updateColors() {
        val isDarkMode = isDarkMode()
        Timber.d("isDarkMode: $isDarkMode}")

        // In dark mode the provider's darkModeBaseColor wins over the night resource, and this
        // value then becomes brand.
        val baseColor = if (isDarkMode) overrideWithDarkModeColor(R.color.dioid_base_color) else overrideWithPrimaryColor(R.color.dioid_base_color)
        // In light mode brand comes from colorPrimary, falling back to dioid_brand.
        val brand = if (isDarkMode) baseColor else overrideWithPrimaryColor(R.color.dioid_brand)
        val brandLightColor = lightenColor(brand)

        val primary = if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_base_primary)
        val primaryLight = if (isDarkMode) brandLightColor else overrideWithPrimaryColor(R.color.dioid_brand)
        val tertiary = if (isDarkMode) getColor(R.color.dioid_base_tertiary) else overrideWithTertiaryColor(R.color.dioid_base_tertiary)
        // In dark mode this is brand with its alpha cut to 70 percent; in light mode it is the
        // lightened brand.
        val primaryDark = if (isDarkMode) darkenColor(brand) else brandLightColor

        val actionNavSelected = if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_action_nav_selected)
        val actionNavUnSelected = getColor(R.color.dioid_action_nav_unselected)
        val actionNewLightColor = lightenColor(brand)

        // Dark mode always uses the white resource and never consults the provider.
        val actionToolbarColor = getColor(if (isDarkMode) R.color.white else R.color.dioid_action_toolbar)
        val actionMain = if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_action_main)
        val actionDisabled = getColor(R.color.dioid_action_disabled)
        val actionAlternativeOpen = getColor(R.color.actionAlternativeOpen)
        // In light mode the provider's secondary color is used here, not the primary.
        val buttonMainColorColor = if (isDarkMode) brand else overrideWithSecondaryColor(R.color.dioid_button_main)
        val actionAlternativeDefault = getColor(R.color.dioid_action_alternative_default)

        val whiteColor = getColor(R.color.dioid_white)
        val lightGrey3Color = getColor(R.color.dioid_light_grey_3)
        val mediumGreyColor = getColor(R.color.dioid_medium_grey)
        val darkerGreyColor = getColor(R.color.dioid_darker_grey)
        val darkerErrorColor = getColor(R.color.dioid_darker_error)
        val darkerSuccessColor = getColor(R.color.dioid_darker_success)

        val textToolbarColor = getColor(if (isDarkMode) R.color.white else R.color.dioid_text_toolbar)
        val textOnPrimaryColor = if (isDarkMode) getColor(R.color.dioid_text_on_primary) else overrideWithTextOnPrimaryColor(R.color.dioid_text_on_primary)
        val textOnSecundaryColor = if (isDarkMode) getColor(R.color.dioid_text_on_secundary) else overrideWithTextOnSecondaryColor(R.color.dioid_text_on_secundary)
        // These fixed variants always come from resources and skip provider overrides, so they
        // stay put when textOnPrimaryColor is overridden.
        val textOnPrimaryFixedColor = getColor(R.color.dioid_text_on_primary)
        val textOnSecundaryFixedColor = getColor(R.color.dioid_text_on_secundary)
        val textDefaultColor = getColor(R.color.dioid_text_default)
        val textAlternativeColor = getColor(R.color.dioid_text_alternative)
        val textDisabledColor = getColor(R.color.dioid_text_disabled)
        val textOnDisabledColor = getColor(R.color.dioid_text_on_disabled)
        val textSoftColor = getColor(R.color.dioid_text_soft)
        val textOnBackgroundSecundaryColor = getColor(R.color.dioid_text_on_background_secundary)
        val textSoftButtonColor = getColor(R.color.textSoftButton)
        val textOnButtonColor = getColor(R.color.dioid_text_on_button)
        val textErrorColor = getColor(R.color.dioid_text_error)
        val textNavSelectedColor =
            if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_text_nav_selected)
        val textNavUnSelectedColor = getColor(R.color.dioid_text_nav_unselected)

        val backgroundToolbarColor =
            if (isDarkMode) getColor(R.color.dioid_background_toolbar) else overrideWithPrimaryColor(
                R.color.dioid_background_toolbar
            )
        val backgroundBrandColor = getColor(R.color.dioid_background_brand)
        val backgroundSecundaryColor = getColor(R.color.dioid_background_secundary)
        val backgroundTertiaryColor = getColor(R.color.dioid_background_tertiary)
        val backgroundDefaultColor = getColor(R.color.dioid_background_default)
        val backgroundCalendarColor = getColor(R.color.dioid_background_calendar)
        val backgroundOverlayColor = getColor(R.color.dioid_background_overlay)

        val backgroundHeaderColor = getColor(R.color.dioid_background_header)
        val borderDefaultColor = getColor(R.color.dioid_border_default)
        val borderAlternativeColor = getColor(R.color.dioid_border_alternative)
        val borderSelectedColor = if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_border_selected)
        val borderSuccessColor = getColor(R.color.dioid_border_success)

        val iconSoftColor = getColor(R.color.dioid_icon_soft)
        val iconDefaultColor = getColor(R.color.dioid_icon_default)
        val iconErrorColor =
            if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_icon_error)
        val iconInfoColor =
            if (isDarkMode) brand else overrideWithPrimaryColor(R.color.dioid_icon_info)
        val iconDisabledColor = getColor(R.color.dioid_icon_disabled)
        val iconBrandColor = getColor(R.color.dioid_icon_brand)
        val iconSuccessColor = getColor(R.color.dioid_icon_success)

        // The arguments are positional, so their order must match ColorPalette's parameter order;
        // two swapped Int arguments would still compile but fill the wrong slots.
        val colorPalette = ColorPalette(
            brand,
            primary,
            primaryDark,
            primaryLight,
            tertiary,
            actionNavSelected,
            actionNavUnSelected,
            actionToolbarColor,
            actionMain,
            actionNewLightColor,
            actionDisabled,
            actionAlternativeOpen,
            buttonMainColorColor,
            actionAlternativeDefault,
            whiteColor,
            lightGrey3Color,
            mediumGreyColor,
            darkerGreyColor,
            darkerErrorColor,
            darkerSuccessColor,
            textOnPrimaryColor,
            textOnSecundaryColor,
            textNavSelectedColor,
            textNavUnSelectedColor,
            textToolbarColor,
            textOnPrimaryFixedColor,
            textOnSecundaryFixedColor,
            textDefaultColor,
            textAlternativeColor,
            textDisabledColor,
            textOnDisabledColor,
            textSoftColor,
            textOnBackgroundSecundaryColor,
            textSoftButtonColor,
            textOnButtonColor,
            textErrorColor,
            backgroundToolbarColor,
            backgroundBrandColor,
            backgroundTertiaryColor,
            backgroundDefaultColor,
            backgroundCalendarColor,
            backgroundSecundaryColor,
            backgroundOverlayColor,
            backgroundHeaderColor,
            borderDefaultColor,
            borderAlternativeColor,
            borderSelectedColor,
            borderSuccessColor,
            iconSoftColor,
            iconDefaultColor,
            iconErrorColor,
            iconInfoColor,
            iconDisabledColor,
            iconBrandColor,
            iconSuccessColor
        )

        // Setting LiveData.value must happen on the main thread, so updateColors, including the
        // call from init, must run there.
        _colorPalette.value = colorPalette
    }

    /**
     * Dark mode is on if forced by the provider, or if the system is in night mode and the
     * provider enables dark mode; with no provider this returns false.
     */
    fun isDarkMode(): Boolean {
        return CommonsBase.colorProvider?.isForceDarkMode == true ||
                application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES && CommonsBase.colorProvider?.isDarkModeEnabled == true
    }

    private fun overrideWithPrimaryColor(colorResId: Int): Int {
        val colorProvider = CommonsBase.colorProvider
        return overrideWithCustomColor(colorResId, colorProvider?.colorPrimary)
    }

    private fun overrideWithSecondaryColor(colorResId: Int): Int {
        val colorProvider = CommonsBase.colorProvider
        return overrideWithCustomColor(colorResId, colorProvider?.colorSecondary)
    }


    private fun overrideWithTertiaryColor(colorResId: Int): Int {
        val colorProvider = CommonsBase.colorProvider
        return overrideWithCustomColor(colorResId, colorProvider?.colorTertiary)
    }

    private fun overrideWithTextOnPrimaryColor(colorResId: Int): Int {
        val colorProvider = CommonsBase.colorProvider
        return overrideWithCustomColor(colorResId, colorProvider?.textColorOnPrimary)
    }

    private fun overrideWithTextOnSecondaryColor(colorResId: Int): Int {
        val colorProvider = CommonsBase.colorProvider
        return overrideWithCustomColor(colorResId, colorProvider?.textColorOnSecondary)
    }

    private fun overrideWithDarkModeColor(colorResId: Int): Int {
        val colorProvider = CommonsBase.colorProvider
        return overrideWithCustomColor(colorResId, colorProvider?.darkModeBaseColor)
    }

    /**
     * Only null falls back to the resource; a provided 0 is used as fully transparent.
     */
    private fun overrideWithCustomColor(colorResId: Int, colorProvided: Int?): Int {
        return colorProvided ?: getColor(colorResId)
    }

    /**
     * The mode is checked again on every lookup, so each resource follows the current mode, not
     * the device's actual night setting.
     */
    private fun getColor(colorResId: Int): Int {
        return if (isDarkMode())
            getColorForNightMode(colorResId)
        else
            getColorForDayMode(colorResId)
    }

    /**
     * The configuration is copied so the application's own configuration is not mutated; the night
     * bits are cleared and then set to YES, so night-qualified resources resolve even when the
     * system is in day mode. A new configuration context is created on every call.
     */
    private fun getColorForNightMode(colorResId: Int): Int {
        val config = Configuration(application.resources.configuration)
        config.uiMode =
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        val themedContext = application.createConfigurationContext(config)

        return ContextCompat.getColor(themedContext, colorResId)
    }

    /**
     * This mirrors the night lookup but forces UI_MODE_NIGHT_NO, so day resources resolve even
     * when the system is in night mode.
     */
    private fun getColorForDayMode(colorResId: Int): Int {
        val config = Configuration(application.resources.configuration)
        config.uiMode =
            (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
        val themedContext = application.createConfigurationContext(config)

        return ContextCompat.getColor(themedContext, colorResId)
    }

    private fun lightenColor(color: Int): Int {
        return adjustColorBrightness(color, lighten = true)
    }

    private fun darkenColor(color: Int): Int {
        return adjustColorBrightness(color, lighten = false)
    }


    /**
     * Lightening moves each RGB channel 30 percent of the way toward 255, for example 100 becomes
     * 100 + 155 × 0.3 = 146.5, truncated to 146, and 255 stays 255. Darkening leaves RGB alone and
     * scales alpha, for example 255 × 0.7 = 178.5, truncated to 178.
     */
    private fun adjustColorBrightness(color: Int, lighten: Boolean): Int {
        if (lighten) {
            val factor = 0.3f  // Adjust this value as needed

            val r = (Color.red(color) + (255 - Color.red(color)) * factor).toInt()
            val g = (Color.green(color) + (255 - Color.green(color)) * factor).toInt()
            val b = (Color.blue(color) + (255 - Color.blue(color)) * factor).toInt()

            // Color.rgb sets alpha to 255, so a lightened color is always opaque whatever the
            // input alpha.
            return Color.rgb(r.coerceIn(0, 255), g.coerceIn(0, 255), b.coerceIn(0, 255))
        } else {
            val factor = 0.7f  // Adjust this value as needed

            val a = (Color.alpha(color) * factor).toInt()
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)


            // Only alpha changes here, so the color fades toward whatever lies behind it.
            return Color.argb(a.coerceIn(0, 255), r, g, b)
        }
    }
}
