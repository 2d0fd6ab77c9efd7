package app.zalrozo.config

/**
 * Colours are stored as Int values; only the two strings may be null.
 */
data class ResourcesUXXI(
    val primaryColor: Int,
    val secundaryColor: Int,
    val terciaryColor: Int,
    val general1Color: Int,
    val general2Color: Int,
    val general3Color: Int,
    val whiteColor: Int,
    val statusGreenColor: Int,
    val backgroundColor: Int,
    val moreInfoURL: String?,
    val universityLogo: String?
)
