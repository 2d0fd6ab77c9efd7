/*
 * Builds a ViewModelTarjeta backed by a PreferenceStore created from the held context, and rejects
 * any requested class that does not fit that type.
 */
package app.tarjeta.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import storage.PreferenceStore
import es.seldatro.android.cdu.component.ui.viewmodel.ViewModelTarjeta

class ViewModelTarjetaFactory(@JvmField val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when modelClass is ViewModelTarjeta or one of its supertypes, such as
        // ViewModel itself.
        if (!modelClass.isAssignableFrom(ViewModelTarjeta::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST")
        return ViewModelTarjeta(
            PreferenceStore(context)
        ) as T
    }
}
