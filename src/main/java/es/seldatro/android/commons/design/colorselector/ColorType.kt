package es.seldatro.android.commons.design.colorselector

/**
 * Tipo de color para su ejecución en el selector de temas de simulador.
 * A partir de él, entrará en una línea del switch o en otra.
 * @property key Campo necesario para recuperar este tipo desde bundle necesario
 */
enum class ColorType(val key: String) {
    PRIMARY("simulador_color_primary"),
    SECONDARY("simulador_color_secondary"),
    TERTIARY("simulador_color_tertiary"),
    TEXT_ON_PRIMARY("simulador_color_text_on_primary"),
    TEXT_ON_SECONDARY("simulador_color_text_on_secondary"),
    DARK_MODE("simulador_dark_mode_color");

    companion object {
        const val BUNDLE_COLOR_TYPE_KEY = "color_type"
        const val BUNDLE_FLAVOR = "flavor"

        /**
         * Returns null for a null or unknown key. Matching is exact and case-sensitive.
         */
        fun fromString(value: String?): ColorType? = values().find { colorType ->
            colorType.key == value
        }
    }
}
