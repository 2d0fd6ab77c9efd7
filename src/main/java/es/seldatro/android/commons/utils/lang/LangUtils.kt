/*
 * Builds a Locale from the given language string, sets it on the context's configuration and as
 * the JVM default, then wraps a new configuration context for that locale and returns the wrapper.
 */
package es.seldatro.android.commons.utils.lang

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

class LangUtils(base: Context) : ContextWrapper(base) {
    companion object {
        @JvmStatic
        fun actualizarIdioma(c: Context, language: String): ContextWrapper {
            var context = c
            val config = context.resources.configuration
            val newLocal = Locale(language)
            config.setLocale(newLocal)
            Locale.setDefault(newLocal)
            context = context.createConfigurationContext(config)
            return ContextWrapper(context)
        }
    }
}
