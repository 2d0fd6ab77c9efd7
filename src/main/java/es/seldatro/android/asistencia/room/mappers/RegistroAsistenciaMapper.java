package es.seldatro.android.asistencia.room.mappers;

import es.seldatro.android.asistencia.modelo.EventInfo;
import es.seldatro.android.asistencia.modelo.ModoAsistencia;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.TipoAsistente;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Ubicacion;
import es.seldatro.android.asistencia.room.objects.RegistroAsistenciaDB;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/********************************************************************************
 *
 *    Clase: RegistroAsistenciaMapper
 *       <p>
 *       Mapper para convertir registros de asistencia desde la base de datos al modelo y a la inversa
 *       </p>
 *******************************************************************************/
public final class RegistroAsistenciaMapper {

    /////////////////////////////////
    //             INIT            //
    /////////////////////////////////

    /**
     * No permitimos el uso de un constructor al tratarse de una clase static
     */
    private RegistroAsistenciaMapper() {
        throw new IllegalStateException("No se puede instanciar");
    }

    /////////////////////////////////
    //          PUBLICOS           //
    /////////////////////////////////

    /**
     * Convierte un {@link RegistroAsistencia} en {@link RegistroAsistenciaDB}
     *
     * @param registroAsistencia Modelo del registro
     * @param idUsuario          ID del usuario
     * @return Registro para la BBDD
     */
    public static RegistroAsistenciaDB convertirADB(RegistroAsistencia registroAsistencia, String idUsuario) {
        // The model's id is never copied, so the row id stays at the field's default. The user id
        // comes from the caller, not from the record. Every enum getter must return non-null,
        // since getValue() is called on it directly.
        RegistroAsistenciaDB asistenciaDB = new RegistroAsistenciaDB();

        asistenciaDB.fecha = registroAsistencia.getFecha();
        convertirUbicacion(registroAsistencia.getUbicacion(), asistenciaDB);
        asistenciaDB.idTopic = registroAsistencia.getIdTopic();
        asistenciaDB.nombreTopic = registroAsistencia.getNombreTopic();
        asistenciaDB.horaInicio = registroAsistencia.getHoraInicio();
        asistenciaDB.horaFin = registroAsistencia.getHoraFin();
        asistenciaDB.info = registroAsistencia.getInfo();
        asistenciaDB.observaciones = registroAsistencia.getObservaciones();
        asistenciaDB.tipo = convertirTipoAsistenciaADB(registroAsistencia.getTipoAsistencia());
        // Enums are stored through getValue() and restored with valueOf in convertirDeDB. The two
        // must remain inverses, so renaming or removing a constant can make existing rows
        // unreadable.
        asistenciaDB.tipoOrigenTopic = registroAsistencia.getTipoOrigenTopic().getValue();
        asistenciaDB.tipoUsuario = registroAsistencia.getTipoUsuario().getValue();
        asistenciaDB.userId = idUsuario;
        asistenciaDB.eventId = registroAsistencia.getEventId();
        asistenciaDB.modo = registroAsistencia.getModoAsistencia().getValue();
        asistenciaDB.tipoAsistente = registroAsistencia.getTipoAsistente().getValue();

        return asistenciaDB;
    }

    /**
     * Convierte una lista de {@link RegistroAsistenciaDB} en una lista de {@link RegistroAsistencia}
     *
     * @param grupo Lista a convertir
     * @return Correspondiente lista modelo
     */
    public static List<RegistroAsistencia> convertirGrupoDeDB(List<RegistroAsistenciaDB> grupo) {
        // The order of the input list is kept. An empty list gives an empty result and a null list
        // throws.
        List<RegistroAsistencia> resultado = new ArrayList<>();

        for (RegistroAsistenciaDB asistenciaDB : grupo) {
            resultado.add(convertirDeDB(asistenciaDB));
        }

        return resultado;
    }

    /**
     * Convierte un marcaje {@link EventInfo} en {@link RegistroAsistenciaDB}
     *
     * @param marcaje Marcaje a convertir
     * @param idUsuario Usuario al que pertence el registro
     * @return Registro para la BBDD
     */
    public static RegistroAsistenciaDB convertirADB(EventInfo marcaje, String idUsuario) {
        RegistroAsistenciaDB asistenciaDB = new RegistroAsistenciaDB();

        // The record date is the server time of the event, not the device clock.
        asistenciaDB.fecha = marcaje.getServerTime();
        convertirUbicacion(marcaje.getUbicacion(), asistenciaDB);
        // getTopic() must be non-null; it is dereferenced for id, name, info and origin.
        asistenciaDB.idTopic = marcaje.getTopic().getIdTopic();
        asistenciaDB.nombreTopic = marcaje.getTopic().getNombre();

        // Start and end are written only as a pair. If either is missing, both DB fields stay
        // unset.
        if (marcaje.getHoraInicioHorario() != null && marcaje.getHoraFinHorario() != null) {
            // Twenty-four-hour text in the default time zone, e.g. 14:05. A new formatter is built
            // per call, since SimpleDateFormat is not thread-safe.
            DateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());

            asistenciaDB.horaInicio = df.format(marcaje.getHoraInicioHorario());
            asistenciaDB.horaFin = df.format(marcaje.getHoraFinHorario());
        }

        asistenciaDB.info = marcaje.getTopic().getInfo();
        asistenciaDB.observaciones = marcaje.getNotasAsistencia();
        asistenciaDB.tipo = convertirTipoAsistenciaADB(marcaje.getTipoAsistencia());
        asistenciaDB.tipoOrigenTopic = marcaje.getTopic().getTipoOrigen().getValue();
        asistenciaDB.tipoUsuario = marcaje.getTipoUsuario().getValue();
        asistenciaDB.userId = idUsuario;
        asistenciaDB.eventId = marcaje.getEventId();
        asistenciaDB.modo = marcaje.getModoAsistencia().getValue();
        asistenciaDB.tipoAsistente = marcaje.getTipoAsistente().getValue();

        return asistenciaDB;
    }

    /////////////////////////////////
    //          PRIVADOS           //
    /////////////////////////////////

    /**
     * Copia una {@link Ubicacion} en un {@link RegistroAsistenciaDB}
     *
     * @param ubicacion  Ubicacion del registro, puede ser nula
     * @param registroDB Registro para la BBDD a modificar con el mapeo de la ubicacion
     */
    private static void convertirUbicacion(Ubicacion ubicacion, RegistroAsistenciaDB registroDB) {
        // hayUbicacion is what convertirDeDB checks. Without a location the coordinate fields keep
        // their defaults and are never read back.
        if (ubicacion != null) {
            registroDB.hayUbicacion = true;
            registroDB.fechaUbicacion = ubicacion.getFecha();
            registroDB.latitud = ubicacion.getLatitud();
            registroDB.longitud = ubicacion.getLongitud();
            registroDB.exactitud = ubicacion.getExactitudHorizontal();
        } else {
            registroDB.hayUbicacion = false;
        }
    }

    /**
     * Convierte un {@link RegistroAsistenciaDB} en {@link RegistroAsistencia}
     *
     * @param asistenciaDB documento de la base de datos
     * @return Modelo del registro
     */
    private static RegistroAsistencia convertirDeDB(RegistroAsistenciaDB asistenciaDB) {
        RegistroAsistencia registroAsistencia = new RegistroAsistencia();

        registroAsistencia.setId(asistenciaDB.id);
        // Cloning keeps the model from sharing the Date instance held by the DB object. A null
        // fecha throws here.
        registroAsistencia.setFecha((Date) asistenciaDB.fecha.clone());
        if (asistenciaDB.hayUbicacion) {
            registroAsistencia.setUbicacion(convertirUbicacionDeDB(asistenciaDB));
        }
        registroAsistencia.setIdTopic(asistenciaDB.idTopic);
        registroAsistencia.setNombreTopic(asistenciaDB.nombreTopic);
        registroAsistencia.setHoraInicio(asistenciaDB.horaInicio);
        registroAsistencia.setHoraFin(asistenciaDB.horaFin);
        registroAsistencia.setInfo(asistenciaDB.info);
        registroAsistencia.setObservaciones(asistenciaDB.observaciones);
        registroAsistencia.setTipoAsistencia(convertirTipoAsistenciaDeDB(asistenciaDB.tipo));
        registroAsistencia.setTipoOrigenTopic(TipoOrigenTopic.valueOf(asistenciaDB.tipoOrigenTopic));
        registroAsistencia.setTipoUsuario(TipoUsuario.valueOf(asistenciaDB.tipoUsuario));
        registroAsistencia.setEventId(asistenciaDB.eventId);
        registroAsistencia.setModoAsistencia(ModoAsistencia.valueOf(asistenciaDB.modo));
        registroAsistencia.setTipoAsistente(TipoAsistente.valueOf(asistenciaDB.tipoAsistente));

        return registroAsistencia;
    }

    /**
     * Extrae la informacion de la ubicacion de la asistencia desde la base de datos
     *
     * @param asistenciaDB Datos de origen
     * @return Ubicacion de la asistencia
     */
    private static Ubicacion convertirUbicacionDeDB(RegistroAsistenciaDB asistenciaDB) {
        Ubicacion ubicacion = new Ubicacion();

        ubicacion.setFecha(asistenciaDB.fechaUbicacion);
        ubicacion.setLatitud(asistenciaDB.latitud);
        ubicacion.setLongitud(asistenciaDB.longitud);
        ubicacion.setExactitudHorizontal(asistenciaDB.exactitud);

        return ubicacion;
    }

    /**
     * Convierte un {@link TipoAsistencia} a un {@link Integer}
     *
     * @param tipoAsistencia Tipo a convertir
     * @return Valor para guardar
     */
    private static int convertirTipoAsistenciaADB(TipoAsistencia tipoAsistencia) {
        int resultado;

        // These codes are persisted, so they must not be renumbered. Any constant not listed, such
        // as ASISTENCIA_NORMAL, is stored as 0, and a null type throws.
        switch (tipoAsistencia) {
            case ASISTENCIA_MANUAL:
                resultado = 1;
                break;

            case ASISTENCIA_BLE:
                resultado = 2;
                break;

            case ASISTENCIA_QR:
                resultado = 3;
                break;
            case ASISTENCIA_EXTERNA:
                resultado = 4;
                break;

            default:
                resultado = 0;
        }

        return resultado;
    }

    /**
     * Convierte un {@link Integer} en un {@link TipoAsistencia}
     *
     * @param tipoAsistencia Tipo guardado en BBDD
     * @return Valor para el modelo
     */
    private static TipoAsistencia convertirTipoAsistenciaDeDB(int tipoAsistencia) {
        TipoAsistencia resultado;

        // Inverse of convertirTipoAsistenciaADB. Any code outside 1 to 4, e.g. 0 or 7, reads as
        // ASISTENCIA_NORMAL, so unlisted constants come back as that value.
        if (tipoAsistencia == 1) {
            resultado = TipoAsistencia.ASISTENCIA_MANUAL;
        } else if (tipoAsistencia == 2) {
            resultado = TipoAsistencia.ASISTENCIA_BLE;
        } else if (tipoAsistencia == 3) {
            resultado = TipoAsistencia.ASISTENCIA_QR;
        } else if (tipoAsistencia == 4) {
            resultado = TipoAsistencia.ASISTENCIA_EXTERNA;
        } else {
            resultado = TipoAsistencia.ASISTENCIA_NORMAL;
        }

        return resultado;
    }

}
