package es.seldatro.android.commons.core.interfaces

/**
 * Proveedor de colores.
 */
data class ColorProvider(
    var colorPrimary: Int? = null,
    var colorSecondary: Int? = null,
    var colorTertiary: Int? = null,
    var textColorOnPrimary: Int? = null,
    var textColorOnSecondary: Int? = null,
    var darkModeBaseColor: Int? = null,
    var isDarkModeEnabled: Boolean = false,
    var isForceDarkMode: Boolean = false
)
