/*
 * Converts backend attendance and enrollment payloads into model objects. The list versions pass
 * each element through the single-item converters and return an empty list for null input.
 * Attendance conversion hands the member, role, type, mode and location to other mappers. It
 * copies the remaining fields and clones the server time, so the model never shares a mutable Date
 * with the network object.
 */
package es.seldatro.android.asistencia.network.mappers

import es.seldatro.android.asistencia.modelo.AsistenciaInfo
import es.seldatro.android.asistencia.modelo.EnrollmentAsistente
import es.seldatro.android.asistencia.modelo.Ubicacion
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.objects.EnrollmentAsistenteNetwork

import java.util.Date

class AsistenciaInfoMapper private constructor() {
    /**
     * The private constructor plus this throwing init block stop the holder from being
     * instantiated; only the companion members are meant to be used.
     */
    init { throw IllegalStateException("No se puede instanciar") }

    companion object {

        fun convertirAsistenciasDeBackend(asistenciasBackend: List<AttendanceNetwork>?) : List<AsistenciaInfo>
                = asistenciasBackend?.map { convertirAsistenciaDeBackend(it) }?:ArrayList()

        fun convertirAsistenciaDeBackend(asistenciaBackend: AttendanceNetwork) : AsistenciaInfo {
            // Location is optional: a null backend location stays null and never reaches
            // UbicacionMapper.
            val ubicacion: Ubicacion? = asistenciaBackend.location
                    ?.let { UbicacionMapper.convertirUbicacionDeBackend(it) }

            return AsistenciaInfo(
                    ConversorBackend.convertirMemberDeBackend(asistenciaBackend.member),
                    EventInfoMapper.convertirATipoAsistente(asistenciaBackend.attendanceRole),
                    EventInfoMapper.convertirATipoAsistencia(asistenciaBackend.attendanceType),
                    asistenciaBackend.attendanceNote,
                    asistenciaBackend.origin,
                    asistenciaBackend.ip,
                    SolicitudMarcajeMapper.convertirAModoAsistencia(asistenciaBackend.mode),
                    ubicacion,
                    asistenciaBackend.serverTime.clone() as Date,
                    asistenciaBackend.isInTime
            )
        }
        /**
         * username is force-unwrapped, so an enrollment without one throws; the other fields pass
         * through unchanged, nulls included.
         */
        fun convertirEnrollmentDeBackend(enrollmentAsistenteNetwork: EnrollmentAsistenteNetwork) : EnrollmentAsistente
                = EnrollmentAsistente(
                document = enrollmentAsistenteNetwork.document,
                username = enrollmentAsistenteNetwork.username!!,
                email = enrollmentAsistenteNetwork.email,
                nia = enrollmentAsistenteNetwork.nia,
                firstname = enrollmentAsistenteNetwork.firstname,
                lastname = enrollmentAsistenteNetwork.lastname
        )
        fun convertirEnrollmentsDeBackend(listaInscritosNetwork: List<EnrollmentAsistenteNetwork>?) : List<EnrollmentAsistente>
                = listaInscritosNetwork?.map { convertirEnrollmentDeBackend(it) }?: ArrayList()

    }


}
