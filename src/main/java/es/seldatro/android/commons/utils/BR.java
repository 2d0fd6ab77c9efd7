package es.seldatro.android.commons.utils;

/**
 * Useful constants for data binding
 */
public class BR {

    public static final int _all = 0;

    public static final int colorViewModel = 1;
}
