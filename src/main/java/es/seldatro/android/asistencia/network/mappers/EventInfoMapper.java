/*
 * Converts attendance events received from the backend into the app's EventInfo and EventInfoBase
 * models, and maps the backend's text codes for event type, user role, attendee role and
 * attendance type to the app's enums and back. convertirEventoDeBackend first builds the shared
 * base part with convertirEventoBaseDeBackend and then adds the attendee fields. It hands members
 * and topics to ConversorBackend, mode to SolicitudMarcajeMapper and location to UbicacionMapper.
 * All methods are static and keep no state.
 */
package es.seldatro.android.asistencia.network.mappers;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoEvento;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.objects.AttendanceEvent;
import es.seldatro.android.asistencia.network.objects.EventNetwork;

import java.util.Date;

public final class EventInfoMapper {

    private EventInfoMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /**
     * Dereferences the event's member, server time and its attendance role, type and mode codes
     * directly, so each must be non-null. Location alone is optional and is left unset when it is
     * absent. tipoUsuario comes from the caller, not from the event.
     */
    public static EventInfo convertirEventoDeBackend(AttendanceEvent eventoBackend, TipoUsuario tipoUsuario) {

        final EventInfo eventInfo = new EventInfo(convertirEventoBaseDeBackend(eventoBackend));
        eventInfo.setMember(ConversorBackend.convertirMemberDeBackend(eventoBackend.getMember()));
        eventInfo.setTipoUsuario(tipoUsuario);
        eventInfo.setTipoAsistente(convertirATipoAsistente(eventoBackend.getAttendanceRole()));
        eventInfo.setTipoAsistencia(convertirATipoAsistencia(eventoBackend.getAttendanceType()));
        eventInfo.setNotasAsistencia(eventoBackend.getAttendanceNote());
        eventInfo.setOrigen(eventoBackend.getOrigin());
        eventInfo.setIp(eventoBackend.getIp());
        eventInfo.setModoAsistencia(SolicitudMarcajeMapper.convertirAModoAsistencia(eventoBackend.getMode()));
        if (eventoBackend.getLocation() != null) {
            eventInfo.setUbicacion(UbicacionMapper.convertirUbicacionDeBackend(eventoBackend.getLocation()));
        }

        // Stores a clone so that the EventInfo does not share the mutable Date instance held by
        // the backend object.
        eventInfo.setServerTime((Date) eventoBackend.getServerTime().clone());

        return eventInfo;
    }

    /**
     * Topic and schedule hours go through ConversorBackend. An hour not in HH:mm form makes
     * convertirStringHoraADate throw IllegalArgumentException, which is not caught here, while a
     * null hour just leaves the field null. The event type code must be non-null.
     */
    public static EventInfoBase convertirEventoBaseDeBackend(EventNetwork eventoBackend) {
        final EventInfoBase eventInfo = new EventInfoBase();

        eventInfo.setEventId(eventoBackend.getEventId());
        eventInfo.setTopic(ConversorBackend.convertirActividadBaseBackend(eventoBackend.getTopic()));
        eventInfo.setHoraInicioHorario(ConversorBackend.convertirStringHoraADate(eventoBackend.getHoraInicio()));
        eventInfo.setHoraFinHorario(ConversorBackend.convertirStringHoraADate(eventoBackend.getHoraFinal()));
        eventInfo.setInfoHorarioTopic(eventoBackend.getInfo());


        //ponemos las fechas
        eventInfo.setTipoEvento(convertirATipoEvento(eventoBackend.getEventType()));
        eventInfo.setObservacionesEvento(eventoBackend.getEventNote());
        eventInfo.setFechaInicioEvento(eventoBackend.getOpeningTime());
        eventInfo.setFechaReaperturaEvento(eventoBackend.getReopeningTime());
        eventInfo.setFechaFinEvento(eventoBackend.getClosingTime());
        eventInfo.setCodigoAsistencia(eventoBackend.getCode());
        eventInfo.setNumeroAsistentes(eventoBackend.getAttendancesCount());

        return eventInfo;
    }


    /**
     * Only the exact, case-sensitive codes MANUAL and EXTERNAL are recognised. Any other non-null
     * code, for example "Manual", falls back to EVENTO_NORMAL.
     */
    private static TipoEvento convertirATipoEvento(String tipoBackend) {
        if (tipoBackend.equals("MANUAL")) {
            return TipoEvento.EVENTO_MANUAL;
        }
        if (tipoBackend.equals("EXTERNAL")) {
            return TipoEvento.EVENTO_EXTERNO;
        }
        return TipoEvento.EVENTO_NORMAL;
    }

    /**
     * Only the exact code ORGANISER gives the organiser user type; every other value, including an
     * empty string, gives the attendee type.
     */
    public static TipoUsuario convertirATipoUsuario(String tipoBackend) {
        return tipoBackend.equals("ORGANISER") ?
                TipoUsuario.USUARIO_ORGANIZADOR : TipoUsuario.USUARIO_ASISTENTE;
    }

    public static TipoAsistente convertirATipoAsistente(String tipoBackend) {
        return tipoBackend.equals("ORGANISER") ?
                TipoAsistente.ASISTENTE_ORGANIZADOR : TipoAsistente.ASISTENTE_NORMAL;
    }

    /**
     * Codes outside the four listed become ASISTENCIA_NORMAL. A null code throws
     * NullPointerException, because a switch on a String calls its hashCode.
     */
    public static TipoAsistencia convertirATipoAsistencia(String tipoBackend) {
        TipoAsistencia tipoAsistencia;
        switch (tipoBackend) {
            case "QR":
                tipoAsistencia = TipoAsistencia.ASISTENCIA_QR;
                break;
            case "BLE":
                tipoAsistencia = TipoAsistencia.ASISTENCIA_BLE;
                break;
            case "MANUAL":
                tipoAsistencia = TipoAsistencia.ASISTENCIA_MANUAL;
                break;
            case "EXTERNAL":
                tipoAsistencia = TipoAsistencia.ASISTENCIA_EXTERNA;
                break;
            default:
                tipoAsistencia = TipoAsistencia.ASISTENCIA_NORMAL;
                break;
        }
        return tipoAsistencia;
    }

    /**
     * Reverses convertirATipoAsistencia for the four named types; every other value is sent as
     * NORMAL. An unknown incoming code such as "WIFI" therefore comes back as NORMAL after a round
     * trip.
     */
    public static String convertirTipoAsistencia(TipoAsistencia tipoAsistencia) {
        switch (tipoAsistencia) {
            case ASISTENCIA_QR:
                return "QR";
            case ASISTENCIA_BLE:
                return "BLE";
            case ASISTENCIA_MANUAL:
                return "MANUAL";
            case ASISTENCIA_EXTERNA:
                return "EXTERNAL";
            default:
                return "NORMAL";
        }
    }

}
