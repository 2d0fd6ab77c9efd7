/*
 * Copies a Device's seven fields positionally into an AddMemberRequest, the body that doAddMember
 * sends.
 */
package es.seldatro.android.asistencia.network.mappers

import es.seldatro.android.asistencia.modelo.Device
import es.seldatro.android.asistencia.network.objects.AddMemberRequest

fun Device.toAddMemberRequest(): AddMemberRequest {
    return AddMemberRequest(appVersion,attendanceVersion,osid,osversion,trademark,model,sdkVersion)
}
