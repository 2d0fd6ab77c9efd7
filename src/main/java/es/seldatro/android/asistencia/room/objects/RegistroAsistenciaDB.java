/*
 * Room entity for one attendance record whose public fields Room reads and writes directly. A
 * record holds when it was taken, an optional location fix, the activity it belongs to, the user
 * and event, several enum codes kept as ints, and the sincronizado flag.
 */
package es.seldatro.android.asistencia.room.objects;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * Fila de la tabla asistencias: un registro de asistencia del histórico local. Los enumerados se
 * guardan por su código entero y las fechas como milisegundos (DateConverter).
 */
@Entity(tableName = "asistencias")
public class RegistroAsistenciaDB {

    /**
     * The id is a boxed Long, so a record built with a null id gets its value from Room on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long id;

    @ColumnInfo(name = "fecha")
    public Date fecha;

    /**
     * Latitud, longitud and exactitud are primitives that cannot hold null, so a record without
     * location still stores numbers there, and this flag tells the two cases apart.
     */
    @ColumnInfo(name = "hay_ubicacion")
    public boolean hayUbicacion;

    @ColumnInfo(name = "fecha_ubicacion")
    public Date fechaUbicacion;

    @ColumnInfo(name = "latitud")
    public double latitud;

    @ColumnInfo(name = "longitud")
    public double longitud;

    @ColumnInfo(name = "exactitud")
    public float exactitud;

    @ColumnInfo(name = "id_topic")
    public String idTopic;

    @ColumnInfo(name = "nombre_topic")
    public String nombreTopic;

    /**
     * The tipo, tipoUsuario, modo, tipoAsistente and tipoOrigenTopic columns hold integer codes,
     * so a saved code must keep its meaning for stored rows to read back correctly.
     */
    @ColumnInfo(name = "tipo_origen_topic")
    public int tipoOrigenTopic;

    @ColumnInfo(name = "hora_inicio")
    public String horaInicio;

    @ColumnInfo(name = "hora_fin")
    public String horaFin;

    @ColumnInfo(name = "info")
    public String info;

    @ColumnInfo(name = "observaciones")
    public String observaciones;

    @ColumnInfo(name = "tipo")
    public int tipo;

    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "tipo_usuario")
    public int tipoUsuario;

    @ColumnInfo(name = "event_id")
    public String eventId;

    @ColumnInfo(name = "modo")
    public int modo;

    @ColumnInfo(name = "tipo_asistente")
    public int tipoAsistente;

    /**
     * A new instance starts with this flag false.
     */
    @ColumnInfo(name = "sincronizado")
    public boolean sincronizado;
}
