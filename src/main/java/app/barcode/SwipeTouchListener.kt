/*
 * Feeds touch events into a GestureDetector and turns mostly vertical flings into onSwipeDown or
 * onSwipeUp calls, which subclasses override. onTouch serves as a View listener, while handleTouch
 * lets a caller forward events without a View. Both share the same detector.
 */
package app.barcode

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class SwipeTouchListener(context: Context) : View.OnTouchListener {

    private var gestureDetector: GestureDetector? = GestureDetector(context,GestureListener())
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            // True only when the detector consumed the event; any exception is swallowed and
            // reported as false.
            return gestureDetector?.onTouchEvent(event) == true
        } catch (ex: Exception) { }
        return false;
    }

    fun handleTouch(event: MotionEvent):Boolean{
        try {
            return gestureDetector?.onTouchEvent(event) == true
        } catch (ex: Exception) { }
        return false ;
    }

    @Suppress("UNUSED_PARAMETER")
    private inner class GestureListener() : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true from onDown keeps the detector tracking the gesture, so that a later
         * fling is delivered.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Screen y grows downward, so dy = 120 and dx = 30 calls onSwipeDown, and dy = -120 calls
         * onSwipeUp. When |dy| is not larger than |dx| nothing is called. Exceptions from the
         * callbacks are printed, and false is always returned.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, vX: Float, vY: Float): Boolean {
            var (distanceX, distanceY) = 0f to 0f
            try {
                distanceY = e2.y - e1.y
                distanceX = e2.x - e1.x
                if (abs(distanceY) > abs(distanceX)) {
                    if (distanceY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return true
        }
    }

    // Subclasses must override the swipe callbacks
    open fun onSwipeDown(){ throw NullPointerException() }
    /**
     * Exceptions thrown by these defaults are caught and printed by onFling rather than crashing
     * the touch handling.
     */
    open fun onSwipeUp(){ throw NullPointerException() }
}
