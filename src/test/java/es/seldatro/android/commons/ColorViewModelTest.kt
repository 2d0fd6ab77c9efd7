/*
 * Checks ColorViewModel's palette under Robolectric. With no ColorProvider in CommonsBase the
 * colours come from resources; a provider's given colours replace them and the rest fall back.
 * Dark mode depends on the provider's flags and the night qualifier. CommonsBase.colorProvider is
 * shared static state, so every test relies on the @After reset.
 */
package es.seldatro.android.commons

import android.app.Application
import android.content.res.Configuration
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.ColorProvider
import es.seldatro.android.commons.ui.ColorViewModel
import es.seldatro.android.commons.utils.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The palette the screens are painted with: provider colours over resources, and the dark mode rule. */
@RunWith(RobolectricTestRunner::class)
class ColorViewModelTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun limpiar() {
        CommonsBase.colorProvider = null
    }

    @Test
    fun providerColoursOverrideTheResourcesAndMissingOnesFallBack() {
        assertEquals(ContextCompat.getColor(app, R.color.dioid_base_primary), ColorViewModel(app).colorPalette.value!!.basePrimary)

        // colorTertiary = 0 still replaces the resource colour, so zero counts as a set colour;
        // primary is used for brand too.
        CommonsBase.colorProvider = ColorProvider(colorPrimary = 0x112233, colorTertiary = 0)
        val palette = ColorViewModel(app).colorPalette.value!!
        assertEquals(0x112233, palette.basePrimary)
        assertEquals(0x112233, palette.brand)
        assertEquals(0, palette.baseTertiary)
        // No button colour is given, so the resource colour stays.
        assertEquals(ContextCompat.getColor(app, R.color.dioid_button_main), palette.actionButtonMain)
    }

    @Test
    fun forcedDarkModeUsesTheDarkModeBaseColour() {
        // Forced dark mode makes brand take darkModeBaseColor instead of colorPrimary.
        CommonsBase.colorProvider = ColorProvider(colorPrimary = 0x112233, darkModeBaseColor = 0x445566, isForceDarkMode = true)
        val model = ColorViewModel(app)
        assertTrue(model.isDarkMode())
        assertEquals(0x445566, model.colorPalette.value!!.brand)
    }

    @Test
    @Config(qualifiers = "night")
    fun systemNightModeCountsOnlyWhenDarkModeIsEnabled() {
        // The night qualifier alone does not count; isDarkModeEnabled on the provider makes it
        // count.
        assertFalse(ColorViewModel(app).isDarkMode())
        CommonsBase.colorProvider = ColorProvider(isDarkModeEnabled = true)
        assertTrue(ColorViewModel(app).isDarkMode())
    }
}
