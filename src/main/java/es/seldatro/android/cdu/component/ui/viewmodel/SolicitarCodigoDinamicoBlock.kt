/*
 * Requests a dynamic code for one card through the view model, and posts any thrown exception to
 * codeResult as an ExceptionCodigoDinamico error.
 */
package es.seldatro.android.cdu.component.ui.viewmodel

import es.seldatro.android.commons.utils.livedata.ResourceEx

internal class SolicitarCodigoDinamicoBlock(
    private val viewModel: ViewModelTarjeta,
    private val cardId: String
) {
    suspend operator fun invoke() {
        try {
            viewModel.requestDynamicCode(cardId)
        } catch (e: Exception) {
            viewModel.codeResult.postValue(ResourceEx.Error(ExceptionCodigoDinamico(e)))
        }
    }
}
