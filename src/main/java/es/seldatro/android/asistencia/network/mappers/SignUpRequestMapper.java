/*
 * Builds the body of a sign-up request from a local attendance record by copying its fields one by
 * one into a new SignUpRequest; the location and the attendance type each go through their own
 * mapper.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.network.objects.SignUpRequest;

public final class SignUpRequestMapper {

    /**
     * Throwing here blocks instances even through reflection; the class only offers its static
     * conversion.
     */
    private SignUpRequestMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Topic, hours, info, notes and attendance type come from the record; the location only when
     * the record has one.
     */
    public static SignUpRequest convertirABackend(final RegistroAsistencia registro) {
        final SignUpRequest signUpRequest = new SignUpRequest();

        signUpRequest.setTopicId(registro.getIdTopic());
        signUpRequest.setHoraInicio(registro.getHoraInicio());
        signUpRequest.setHoraFin(registro.getHoraFin());
        signUpRequest.setInfo(registro.getInfo());
        // Without a location, the request's field keeps whatever the new SignUpRequest set it to.
        if (registro.getUbicacion() != null) {
            signUpRequest.setUbicacion(UbicacionMapper.convertirUbicacionABackend(registro.getUbicacion()));
        }
        signUpRequest.setObservaciones(registro.getObservaciones());
        signUpRequest.setTipoAsistencia(EventInfoMapper.convertirTipoAsistencia(registro.getTipoAsistencia()));

        return signUpRequest;
    }

}
