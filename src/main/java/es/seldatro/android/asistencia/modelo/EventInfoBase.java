package es.seldatro.android.asistencia.modelo;

import java.util.Date;

/**
 * Recoge la información básica de eventos.
 */
public class EventInfoBase
{

    /**
     * Identificador del evento
     */
    private String eventId;

    /**
     * Información básica del topic o programación del evento
     */
    private TopicMember topic;

    /**
     * Hora de inicio del horario
     */
    private Date horaInicioHorario;

    /**
     * Hora de fin del horario
     */
    private Date horaFinHorario;

    /**
     * Información adicional del horario del topic del evento
     */
    private String info;

    /**
     * Información del tipo de evento
     */
    private TipoEvento tipoEvento;

    /**
     * Observaciones del evento
     */
    private String observacionesEvento;

    /**
     * Fecha de inicio del evento
     */
    private Date fechaInicioEvento;

    /**
     * Fecha de reapertura del evento,
     * se diferencia de fechaInicioEvento cuando el evento se ha reabierto
     */
    private Date fechaReaperturaEvento;

    /**
     * Fecha de fin del evento
     */
    private Date fechaFinEvento;

    /**
     * Código de asistencia, puede ser 'null'
     */
    private String codigoAsistencia;

    /**
     * Número de asistentes al evento
     */
    private int numeroAsistentes;

    /**
     * Constructor por defecto de la clase
     */
    public EventInfoBase()
    {

    }

    /**
     * Constructor de copia de eventInfoBase
     *
     * @param eventInfoBase objeto que copiar a la clase
     */
    public EventInfoBase(EventInfoBase eventInfoBase)
    {
        // Field-by-field copy. Every Date is cloned with a null check, and eventId, Strings and
        // the enum are shared because they are immutable.
        eventId = eventInfoBase.eventId;
        // The topic is rebuilt through TopicMember's copy constructor rather than shared with the
        // source.
        topic = new TopicMember(eventInfoBase.topic);
        // Null stays null. Otherwise the copy gets its own Date, so changing one event's times
        // never moves the other's.
        horaInicioHorario = eventInfoBase.horaInicioHorario == null ? null : (Date) eventInfoBase.horaInicioHorario.clone();
        horaFinHorario = eventInfoBase.horaFinHorario == null ? null : (Date) eventInfoBase.horaFinHorario.clone();
        info = eventInfoBase.info;
        tipoEvento = eventInfoBase.tipoEvento;
        observacionesEvento = eventInfoBase.observacionesEvento;
        fechaInicioEvento = eventInfoBase.fechaInicioEvento == null ? null : (Date) eventInfoBase.fechaInicioEvento.clone();
        fechaReaperturaEvento = eventInfoBase.fechaReaperturaEvento == null ? null : (Date) eventInfoBase.fechaReaperturaEvento.clone();
        fechaFinEvento = eventInfoBase.fechaFinEvento == null ? null : (Date) eventInfoBase.fechaFinEvento.clone();
        codigoAsistencia = eventInfoBase.codigoAsistencia;
        // A primitive, so it is copied by value.
        numeroAsistentes = eventInfoBase.numeroAsistentes;
    }

    /**
     * Obtiene objeto EventId con el identificador del evento
     *
     * @return objeto de tipo String con el Id del evento
     */
    public String getEventId()
    {
        return this.eventId;
    }

    /**
     * Establece objeto EventId con el identificador del evento
     *
     * @param eventId objeto de tipo String con el Id del evento
     */
    public void setEventId(String eventId)
    {
        this.eventId = eventId;
    }

    /**
     * Obtiene objeto topic con la información del topic o programación del evento
     *
     * @return objeto de la clase /TopicMember con la información del topic del evento
     */
    public TopicMember getTopic()
    {
        return this.topic;
    }

    /**
     * Establece objeto topic con la información del topic o programación del evento
     *
     * @param topic objeto de la clase /TopicMember con la información del topic del evento
     */
    public void setTopic(TopicMember topic)
    {
        this.topic = topic;
    }

    /**
     * Obtiene objeto horaInicioHorario con la hora de inicio del horario
     *
     * @return objeto tipo Date con la hora de inicio del horario
     */
    public Date getHoraInicioHorario()
    {
        // Returns the stored Date itself. Unlike the copy constructor, the getters and setters of
        // these Date fields share the object with the caller.
        return this.horaInicioHorario;
    }

    /**
     * Establece objeto horaInicioHorario con la hora de inicio del horario
     *
     * @param horaInicioHorario objeto tipo Date con la hora de inicio del horario
     */
    public void setHoraInicioHorario(Date horaInicioHorario)
    {
        // Stores the caller's Date by reference. Changing it afterwards changes this event's start
        // time.
        this.horaInicioHorario = horaInicioHorario;
    }

    /**
     * Obtiene objeto horaFinHorario con la hora de fin del horario
     *
     * @return objeto tipo Date con la hora de fin del horario
     */
    public Date getHoraFinHorario()
    {
        return this.horaFinHorario;
    }

    /**
     * Establece objeto horaFinHorario con la hora de fin del horario
     *
     * @param horaFinHorario objeto tipo Date con la hora de fin del horario
     */
    public void setHoraFinHorario(Date horaFinHorario)
    {
        this.horaFinHorario = horaFinHorario;
    }

    /**
     * Obtiene objeto infoHorarioTopic con información adicional del horario del topic o programación del evento
     *
     * @return objeto tipo String con información adicional del horario del topic o programación del evento
     */
    public String getInfoHorarioTopic()
    {
        // Reads the info field. The accessor pair uses the name InfoHorarioTopic, while the copy
        // constructor refers to the same field as info.
        return this.info;
    }

    /**
     * Establece objeto infoHorarioTopic con información adicional del horario del topic o programación del evento
     *
     * @param infoHorarioTopic objeto tipo String con información adicional del horario del topic o programación del evento
     */
    public void setInfoHorarioTopic(String infoHorarioTopic)
    {
        // Writes the same info field that getInfoHorarioTopic reads.
        this.info = infoHorarioTopic;
    }

    /**
     * Obtiene object tipoEvento con el tipo de evento
     *
     * @return objeto de la clase /TipoEvento con el tipo de evento
     */
    public TipoEvento getTipoEvento()
    {
        return this.tipoEvento;
    }

    /**
     * Establece objeto tipoEvento con el tipo de evento
     *
     * @param tipoEvento objeto de la clase /TipoEvento con el tipo de evento
     */
    public void setTipoEvento(TipoEvento tipoEvento)
    {
        this.tipoEvento = tipoEvento;
    }

    /**
     * Obtiene objeto observacionesEvento con las observaciones del evento
     *
     * @return objeto tipo String con las observaciones del evento
     */
    public String getObservacionesEvento()
    {
        return this.observacionesEvento;
    }

    /**
     * Establece objeto observacionesEvento con las observaciones del evento
     *
     * @param observacionesEvento objeto tipo String con las observaciones del evento
     */
    public void setObservacionesEvento(String observacionesEvento)
    {
        this.observacionesEvento = observacionesEvento;
    }

    /**
     * Obtiene objeto fechaInicioEvento con la fecha de inicio del evento
     *
     * @return objeto de tipo Date con la fecha de inicio del evento
     */
    public Date getFechaInicioEvento()
    {
        // Returned by reference, as with the other Date fields here. esReapertura reads this
        // value.
        return this.fechaInicioEvento;
    }

    /**
     * Establece objeto fechaInicioEvento con la fecha de inicio del evento
     *
     * @param fechaInicioEvento objeto de tipo Date con la fecha de inicio del evento
     */
    public void setFechaInicioEvento(Date fechaInicioEvento)
    {
        this.fechaInicioEvento = fechaInicioEvento;
    }

    /**
     * Obtiene objeto fechaReaperturaEvento con la fecha de reapertura del evento
     *
     * @return objeto de tipo Date con la fecha de reapertura del evento
     */
    public Date getFechaReaperturaEvento()
    {
        return this.fechaReaperturaEvento;
    }

    /**
     * Establece objeto fechaReaperturaEvento con la fecha de reapertura del evento
     *
     * @param fechaReaperturaEvento objeto de tipo Date con la fecha de reapertura del evento
     */
    public void setFechaReaperturaEvento(Date fechaReaperturaEvento)
    {
        // Must hold a date, not null, before esReapertura is called. esReapertura compares it
        // against fechaInicioEvento.
        this.fechaReaperturaEvento = fechaReaperturaEvento;
    }

    /**
     * Obtiene objeto fechaFinEvento con la fecha de fin del evento
     *
     * @return objeto de tipo Date con la fecha de fin del evento
     */
    public Date getFechaFinEvento()
    {
        return this.fechaFinEvento;
    }

    /**
     * Establece objeto fechaFinEvento con la fecha de fin del evento
     *
     * @param fechaFinEvento objeto de tipo Date con la fecha de fin del evento
     */
    public void setFechaFinEvento(Date fechaFinEvento)
    {
        this.fechaFinEvento = fechaFinEvento;
    }

    /**
     * Obtiene objeto codigoAsistencia con el código de asistencia
     *
     * @return objeto de tipo String con el código de la asistencia
     */
    public String getCodigoAsistencia()
    {
        // May be null, as the field documentation states.
        return this.codigoAsistencia;
    }

    /**
     * Establece objeto codigoAsistencia con el código de asistencia
     *
     * @param codigoAsistencia objeto de tipo String con el código de la asistencia
     */
    public void setCodigoAsistencia(String codigoAsistencia)
    {
        this.codigoAsistencia = codigoAsistencia;
    }

    /**
     * Obtiene objeto numeroAsistentes con el número de asistentes al evento
     *
     * @return objeto tipo int con el número de asistentes al evento
     */
    public int getNumeroAsistentes()
    {
        return this.numeroAsistentes;
    }

    /**
     * Establece objeto numeroAsistentes con el número de asistentes al evento
     *
     * @param numeroAsistentes objeto tipo int con el número de asistentes al evento
     */
    public void setNumeroAsistentes(int numeroAsistentes)
    {
        // Any int is accepted; there is no range check.
        this.numeroAsistentes = numeroAsistentes;
    }

    /**
     * Indica si el evento es una reapertura comparando la fecha de inicio del evento
     * con la fecha de reapertura del evento
     *
     * @return 'true' si la fecha de inicio del evento es distinta de la fecha de reapertura,
     * es decir, el evento se ha reabierto
     */
    public boolean esReapertura()
    {
        // Both dates must be non-null. A null fechaInicioEvento fails on the call itself, and
        // Date.compareTo throws NullPointerException for a null argument. The comparison is by
        // instant, not by object identity. Example: start 10:00 and reopening 10:00 gives false.
        // Start 10:00 and reopening 10:30 gives true.
        return this.fechaInicioEvento.compareTo(this.fechaReaperturaEvento) != 0;
    }
}
