/*
 * Walks a view tree depth-first and sets the given typeface on every TextView it reaches,
 * including subclasses such as Button and EditText.
 */
package es.seldatro.android.commons.utils.typeface

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Applies a font to the texts of a view tree.
 */
object TypeFaceProvider {

    @JvmStatic
    fun overrideFonts(context: Context, view: View, typeface: Typeface?) {
        // A ViewGroup is only recursed into, and its children each go through the same check.
        when (view) {
            is ViewGroup -> for (i in 0 until view.childCount) {
                overrideFonts(context, view.getChildAt(i), typeface)
            }
            is TextView -> view.typeface = typeface
        }
    }
}
