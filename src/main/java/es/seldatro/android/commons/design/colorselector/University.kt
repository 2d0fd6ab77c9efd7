package es.seldatro.android.commons.design.colorselector

/** Universidad a mostrar en la lista de selección de color. */
data class University(
    val name: String,
    /** Color primario de la universidad en formato hexadecimal. */
    val primaryColor: String?,
)
