/*
 * Runs the view model's card download with forzarDescargaBackend true, which gives the repository
 * the flags false, true.
 */
package es.seldatro.android.cdu.component.ui.viewmodel

import android.content.Context

internal class SolicitarTarjetasForzarUpdateBlock(
    private val viewModel: ViewModelTarjeta,
    private val context: Context
) {
    suspend operator fun invoke() {
        return viewModel.downloadCards(context, true)
    }
}
