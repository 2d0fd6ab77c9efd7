/*
 * Builds the request that opens an attendance event by running the embedded attendance record
 * through the sign-up conversion, copying its fields and then adding the event type.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.AperturaEvento;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork;
import es.seldatro.android.asistencia.network.objects.SignUpRequest;

public final class OpenEventRequestMapper {

    private OpenEventRequestMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * SignUpRequestMapper does the field conversion, so topic, hours, location, notes and
     * attendance type are formatted exactly as in a sign-up request.
     */
    public static OpenEventRequestNetwork convertirABackend(final AperturaEvento aperturaEvento) {
        final OpenEventRequestNetwork openEventRequest = new OpenEventRequestNetwork();

        final SignUpRequest signUpRequest = SignUpRequestMapper.convertirABackend(aperturaEvento.getRegistroAsistencia());

        openEventRequest.setTopicId(signUpRequest.getTopicId());
        openEventRequest.setHoraInicio(signUpRequest.getHoraInicio());
        openEventRequest.setHoraFin(signUpRequest.getHoraFin());
        openEventRequest.setInfo(signUpRequest.getInfo());
        openEventRequest.setUbicacion(signUpRequest.getLocalizacion());
        openEventRequest.setObservaciones(signUpRequest.getObservaciones());
        openEventRequest.setTipoAsistencia(signUpRequest.getTipoAsistencia());
        // Only EVENTO_MANUAL is sent as MANUAL; every other type, including EVENTO_EXTERNO, is
        // sent as NORMAL.
        openEventRequest.setTipoEvento(aperturaEvento.getTipoEvento() == TipoEvento.EVENTO_MANUAL
                ? "MANUAL" : "NORMAL");

        return openEventRequest;
    }

}
