/*
 * Runs the view model's card download with forzarDescargaBackend false, which gives the repository
 * the flags true, false.
 */
package es.seldatro.android.cdu.component.ui.viewmodel

import android.content.Context

internal class SolicitarTarjetasForzadoDownloadBlock(
    private val viewModel: ViewModelTarjeta,
    private val context: Context
) {
    suspend operator fun invoke() {
        return viewModel.downloadCards(context, false)
    }
}
