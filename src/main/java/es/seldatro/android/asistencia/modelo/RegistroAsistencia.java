/*
 * Mutable record of one attendance registration, holding topic data, start and end times as
 * strings, notes, enum classifications, location, date and event id. The default constructor
 * presets four enum fields and leaves the rest null. The copy constructor and the date accessors
 * clone the Date so instances never share it. The location is only copied by the copy constructor,
 * while its getter and setter hand over the stored reference.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.Date;

public class RegistroAsistencia
{
    /**
     * Boxed Long, so it stays null until setId or the copy constructor assigns it.
     */
    private Long id;
    private Date fecha;
    private Ubicacion ubicacion;
    private String idTopic;
    /**
     * Holds the topic name; it is read and written only through getNombreTopic and setNombreTopic.
     */
    private String nombre;
    /**
     * Start and end times are kept as free strings, and this class does no parsing, format check
     * or ordering check between them.
     */
    private String horaInicio;
    private String horaFin;
    private String info;
    private String observaciones;
    private TipoAsistencia tipoAsistencia;
    /**
     * Not preset by the default constructor, so a new record has a null topic origin until
     * setTipoOrigenTopic is called.
     */
    private TipoOrigenTopic tipoOrigenTopic;
    private TipoUsuario tipoUsuario;
    private ModoAsistencia modoAsistencia;
    private TipoAsistente tipoAsistente;
    private String eventId;

    /**
     * Defaults are normal attendance, organiser user, in-person mode and normal attendee. The id,
     * date, location, topic origin and text fields stay null.
     */
    public RegistroAsistencia()
    {
        tipoAsistencia = TipoAsistencia.ASISTENCIA_NORMAL;
        tipoUsuario = TipoUsuario.USUARIO_ORGANIZADOR;
        modoAsistencia = ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL;
        tipoAsistente = TipoAsistente.ASISTENTE_NORMAL;
    }

    /**
     * Reads the source's fields directly, so passing null throws NullPointerException.
     */
    public RegistroAsistencia(RegistroAsistencia registroAsistencia)
    {
        id = registroAsistencia.id;
        // Cloning keeps the two records from sharing one mutable Date. A null source date leaves
        // the field at its default null.
        if (registroAsistencia.fecha != null) fecha = (Date) registroAsistencia.fecha.clone();
        // Builds a new Ubicacion from the source only when one is present; otherwise the field
        // stays null.
        if (registroAsistencia.ubicacion != null)
            ubicacion = new Ubicacion(registroAsistencia.ubicacion);
        idTopic = registroAsistencia.idTopic;
        nombre = registroAsistencia.nombre;
        horaInicio = registroAsistencia.horaInicio;
        horaFin = registroAsistencia.horaFin;
        info = registroAsistencia.info;
        observaciones = registroAsistencia.observaciones;
        tipoAsistencia = registroAsistencia.tipoAsistencia;
        tipoOrigenTopic = registroAsistencia.tipoOrigenTopic;
        tipoUsuario = registroAsistencia.tipoUsuario;
        eventId = registroAsistencia.eventId;
        modoAsistencia = registroAsistencia.modoAsistencia;
        tipoAsistente = registroAsistencia.tipoAsistente;
    }

    public Long getId()
    {
        return this.id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Date getFecha()
    {
        // Hands out a clone, so a caller changing the returned Date does not change the stored
        // date; null passes through as null.
        return this.fecha == null ? null : (Date) this.fecha.clone();
    }

    public void setFecha(Date fecha)
    {
        // Stores a clone of the argument, so the caller can keep reusing its own Date without
        // affecting this record.
        this.fecha = fecha == null ? null : (Date) fecha.clone();
    }

    public Ubicacion getUbicacion()
    {
        // Unlike the date, the stored Ubicacion itself is returned, so changes made through it are
        // seen by this record.
        return this.ubicacion;
    }

    public void setUbicacion(Ubicacion ubicacion)
    {
        this.ubicacion = ubicacion;
    }

    public String getIdTopic()
    {
        return this.idTopic;
    }

    public void setIdTopic(String idTopic)
    {
        this.idTopic = idTopic;
    }

    public String getNombreTopic()
    {
        return this.nombre;
    }

    public void setNombreTopic(String nombreTopic)
    {
        this.nombre = nombreTopic;
    }

    public String getHoraInicio()
    {
        return this.horaInicio;
    }

    public void setHoraInicio(String horaInicio)
    {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin()
    {
        return this.horaFin;
    }

    public void setHoraFin(String horaFin)
    {
        this.horaFin = horaFin;
    }

    public String getInfo()
    {
        return this.info;
    }

    public void setInfo(String info)
    {
        this.info = info;
    }

    public String getObservaciones()
    {
        return this.observaciones;
    }

    /**
     * The argument, named comentarios, becomes the observaciones value returned by
     * getObservaciones.
     */
    public void setObservaciones(String comentarios)
    {
        this.observaciones = comentarios;
    }

    public TipoAsistencia getTipoAsistencia()
    {
        return this.tipoAsistencia;
    }

    public void setTipoAsistencia(TipoAsistencia tipoAsistencia)
    {
        this.tipoAsistencia = tipoAsistencia;
    }

    public TipoOrigenTopic getTipoOrigenTopic()
    {
        return this.tipoOrigenTopic;
    }

    public void setTipoOrigenTopic(TipoOrigenTopic tipoOrigen)
    {
        this.tipoOrigenTopic = tipoOrigen;
    }

    public TipoUsuario getTipoUsuario()
    {
        return this.tipoUsuario;
    }

    public void setTipoUsuario(TipoUsuario tipoUsuario)
    {
        this.tipoUsuario = tipoUsuario;
    }

    public String getEventId()
    {
        return this.eventId;
    }

    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    public ModoAsistencia getModoAsistencia()
    {
        return this.modoAsistencia;
    }

    public void setModoAsistencia(ModoAsistencia modoAsistencia)
    {
        this.modoAsistencia = modoAsistencia;
    }

    public TipoAsistente getTipoAsistente()
    {
        return this.tipoAsistente;
    }

    public void setTipoAsistente(TipoAsistente tipoAsistente)
    {
        this.tipoAsistente = tipoAsistente;
    }
}
