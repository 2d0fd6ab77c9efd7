package app.zalrozo.config

/**
 * Integration data of the card view: the backend session and the colours and texts of the
 * university. Being a data class, an equal config keeps the existing AppEnvironment.
 */
data class ThemeConfig(
    val session: SesionUXXI,
    val resources: ResourcesUXXI
)
