/*
 * Bundles an Android Context with a ThemeConfig value as one immutable data holder.
 */
package app.zalrozo.config

import android.content.Context

data class InicializacionCDU(
    val context: Context,
    val integrationData: ThemeConfig
)
