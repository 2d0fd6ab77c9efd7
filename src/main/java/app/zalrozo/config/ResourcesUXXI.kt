/*
 * Holds nine Int color values plus two nullable strings, moreInfoUrl and universityLogo, as one
 * immutable value with data-class equality.
 */
package app.zalrozo.config

data class ResourcesUXXI(
    val primaryColor: Int,
    val secondaryColor: Int,
    val tertiaryColor: Int,
    val general1Color: Int,
    val general2Color: Int,
    val general3Color: Int,
    val whiteColor: Int,
    val statusGreenColor: Int,
    val backgroundColor: Int,
    val moreInfoUrl: String?,
    val universityLogo: String?
)
