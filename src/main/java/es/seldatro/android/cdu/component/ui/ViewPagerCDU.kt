/*
 * A ViewPager that fits its height to the current page's content when the parent does not fix the
 * height. The height is capped at 480 dp in pixels. The current page is set from outside through
 * currentView.
 */
package es.seldatro.android.cdu.component.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class ViewPagerCDU : ViewPager {

    private val designWidth: Float = 480F
    /**
     * Fixed at construction from screen density, e.g. densityDpi 480 gives 480 × 3 = 1440 px.
     */
    private val designWidthPx = dpToPx(480F)

    lateinit var currentView: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun dpToPx(dp: Float): Float {
        // Android's 160 dpi baseline is one pixel per dp.
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpecAux = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpecAux)
        // An EXACTLY spec from the parent is kept unchanged.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpecAux)
            // If currentView was never assigned, the access throws, the exception is caught and
            // the original spec is kept.
            try {
                // An UNSPECIFIED height lets the page report its full natural height.
                currentView.measure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        0,
                        MeasureSpec.UNSPECIFIED
                    )
                )
                // For example, a 1600 px page on a 480 dpi screen is cut to 1440 px.
                var height = currentView.measuredHeight
                // Height is capped at designWidthPx
                if (height > designWidthPx) {
                    height = designWidthPx.toInt()
                }
                heightMeasureSpecAux = MeasureSpec.makeMeasureSpec(
                    height,
                    MeasureSpec.EXACTLY
                )
            } catch (e: UninitializedPropertyAccessException) {
                ": " + e.message
            }
        }

        // Final pass with the fixed height, or with the original spec if no page was measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpecAux)
    }
}
