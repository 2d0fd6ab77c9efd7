/*
 * Binds a code request to a RequestCodeTask, so calling invoke later runs that task's
 * doGetCodeTaskInterno with no arguments.
 */
package es.seldatro.android.cdu.component.data.network.tasks

import es.seldatro.android.cdu.component.data.network.dto.CodeRequestDTO
import es.seldatro.android.cdu.component.data.network.dto.CodeResponseDTO

class DoGetCodeTaskLambda(private val context: RequestCodeTask, private val codeRequest: CodeRequestDTO) {
    suspend operator fun invoke(): CodeResponseDTO? {
        return context.doGetCodeTaskInterno(codeRequest)
    }
}
