/*
 * Walks the design settings flow: the primary colour button starts with the resource default, a
 * click launches UniversityColorActivity, and picking an entry finishes it and stores the colour
 * in CommonsBase.colorProvider. Resuming the settings screen repaints the button, and reset clears
 * the provider and restores the default. The @After reset keeps the stored provider out of other
 * tests.
 */
package es.seldatro.android.commons

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.design.DesignSettingsActivity
import es.seldatro.android.commons.design.colorselector.UniversityColorActivity
import es.seldatro.android.commons.utils.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The design settings screen, a university colour picked for the primary colour, and reset. */
@RunWith(RobolectricTestRunner::class)
class DesignSettingsTest {

    @After
    fun limpiar() {
        CommonsBase.colorProvider = null
    }

    @Test
    fun pickingAUniversityColourChangesThePrimaryColourUntilReset() {
        val settings = Robolectric.buildActivity(DesignSettingsActivity::class.java).setup()
        val button = settings.get().findViewById<android.view.View>(R.id.primaryColorButton)
        val defaultPrimary = ContextCompat.getColor(settings.get(), R.color.dioid_base_primary)
        assertEquals(defaultPrimary, (button.background as ColorDrawable).color)

        button.performClick()
        val launched: Intent = shadowOf(settings.get()).nextStartedActivity
        assertEquals(UniversityColorActivity::class.java.name, launched.component!!.className)

        val picker = Robolectric.buildActivity(UniversityColorActivity::class.java, launched).setup()
        val list = picker.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.colorRecyclerView)
        // Measuring and laying out by hand makes the RecyclerView bind its rows; without it
        // getChildAt(1) is null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The second row; the colour below is what this row is expected to store.
        list.getChildAt(1).performClick()
        assertTrue(picker.get().isFinishing)

        val picked = Color.parseColor("#C62828")
        assertEquals(picked, CommonsBase.colorProvider!!.colorPrimary)
        // Pause and resume make the settings screen read the provider again and repaint the
        // button.
        settings.pause().resume()
        assertEquals(picked, (button.background as ColorDrawable).color)

        settings.get().findViewById<android.view.View>(R.id.resetButton).performClick()
        assertNull(CommonsBase.colorProvider)
        assertEquals(defaultPrimary, (button.background as ColorDrawable).color)
    }
}
