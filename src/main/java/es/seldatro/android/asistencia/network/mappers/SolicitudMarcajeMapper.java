/*
 * Converts an attendance check-in request into the backend's MarcajeNetwork, and maps attendance
 * mode between the app enum and the backend's text codes in both directions.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.SolicitudMarcaje;
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork;

public final class SolicitudMarcajeMapper {

    private SolicitudMarcajeMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Location is optional and is converted only when present. Attendance type and mode are
     * switched on, so both must be non-null. The client field is filled from the request's origin.
     */
    public static MarcajeNetwork convertirAMarcajeBackend(SolicitudMarcaje marcaje) {
        final MarcajeNetwork marcajeBackend = new MarcajeNetwork();
        marcajeBackend.setTipoAsistencia(EventInfoMapper.convertirTipoAsistencia(marcaje.getTipoAsistencia()));
        marcajeBackend.setDocumento(marcaje.getDocumento());
        marcajeBackend.setNotasAsistencia(marcaje.getNotasAsistencia());
        if (marcaje.getUbicacion() != null) {
            marcajeBackend.setLocalizacion(UbicacionMapper.convertirUbicacionABackend(marcaje.getUbicacion()));
        }
        marcajeBackend.setCliente(marcaje.getOrigen());
        marcajeBackend.setModo(convertirModoAsistencia(marcaje.getModoAsistencia()));
        marcajeBackend.setDistance(marcaje.getDistancia());
        return marcajeBackend;
    }

    /**
     * Every mode other than the remote and unknown ones falls through to ON_SITE, which covers
     * MODO_ASISTENCIA_PRESENCIAL.
     */
    private static String convertirModoAsistencia(final ModoAsistencia modoAsistencia) {
        String modo;
        switch (modoAsistencia) {
            case MODO_ASISTENCIA_A_DISTANCIA:
                modo = "DISTANCE";
                break;
            case MODO_ASISTENCIA_DESCONOCIDO:
                modo = "UNKNOWN";
                break;
            default:
                modo = "ON_SITE";
                break;
        }
        return modo;
    }

    /**
     * Matches case-sensitively: DISTANCE and ON_SITE map to their own modes, and anything else,
     * such as UNKNOWN or "on_site", becomes MODO_ASISTENCIA_DESCONOCIDO. A null code throws
     * NullPointerException.
     */
    public static ModoAsistencia convertirAModoAsistencia(String modoBackend) {
        ModoAsistencia modo;
        if (modoBackend.equals("DISTANCE")) {
            modo = ModoAsistencia.MODO_ASISTENCIA_A_DISTANCIA;
        } else if (modoBackend.equals("ON_SITE")) {
            modo = ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL;
        } else {
            modo = ModoAsistencia.MODO_ASISTENCIA_DESCONOCIDO;
        }
        return modo;
    }
}
