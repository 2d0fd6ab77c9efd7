package es.seldatro.android.commons.core.interfaces;

import android.graphics.Typeface;

/**
 * Fonts of the host application.
 */
public interface ITypeFaceProvider {

    Typeface getFontRegular();
}
