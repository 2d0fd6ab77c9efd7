package cards.ui

import android.util.Log

/** Writes the text to the debug log under the card view's tag. */
internal fun String.log() {
    Log.d("CDU", this)
}
