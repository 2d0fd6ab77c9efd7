package es.seldatro.android.asistencia.modelo;

import java.util.Date;

/**
 * Clase que contiene toda la información de los eventos a los que está apuntado el usuario, es decir,
 * información del topic o programación, información del organizador y de los participantes.
 * Extiende de EventInfoBase.
 */
public class EventInfo extends EventInfoBase
{

    /**
     * Información del organizador o del creador del evento
     */
    private Member member;

    /**
     * Indica si el tipo de usuario es organizador o asistente
     */
    private TipoUsuario tipoUsuario;

    /**
     * Indica si el tipo de asistente es organizador o asistente
     */
    private TipoAsistente tipoAsistente;

    /**
     * Indica el tipo de asistencia
     */
    private TipoAsistencia tipoAsistencia;

    /**
     * Información adicional del registro de asistencia
     */
    private String notasAsistencia;

    /**
     * Indica el origen del registro de asistencia
     */
    private String origen;

    /**
     * Indica la IP desde la que se ha registrado la asistencia
     */
    private String ip;

    /**
     * Indica el modo de registro de la asistencia, presencial o a distancia
     */
    private ModoAsistencia modoAsistencia;

    /**
     * Indica la /Ubicacion donde se ha registrado la asistencia
     */
    private Ubicacion ubicacion;

    /**
     * Indica la hora del servidor
     */
    private Date serverTime;

    /**
     * Constructor de la clase EventInfo
     */
    public EventInfo()
    {

    }

    /**
     * Constructor de copia de eventInfoBase
     *
     * @param eventInfoBase objeto de la clase a copiar
     */
    public EventInfo(EventInfoBase eventInfoBase)
    {
        // Only the base fields are copied. The attendance-specific fields of this class (member,
        // tipoUsuario, ubicacion, serverTime and the rest) stay null.
        super(eventInfoBase);
    }

    /**
     * Constructor de copia de eventInfo
     *
     * @param eventInfo objeto de la clase a copiar
     */
    public EventInfo(EventInfo eventInfo)
    {
        // Copies base fields first, then this class's own. Enums and Strings are immutable, so
        // they are shared. The Date is cloned, and member and ubicacion are rebuilt through their
        // copy constructors.
        super(eventInfo);

        // The source member must be non-null, because Member's copy constructor reads the fields
        // of its argument directly.
        member = new Member(eventInfo.member);
        tipoUsuario = eventInfo.tipoUsuario;
        tipoAsistente = eventInfo.tipoAsistente;
        tipoAsistencia = eventInfo.tipoAsistencia;
        notasAsistencia = eventInfo.notasAsistencia;
        origen = eventInfo.origen;
        ip = eventInfo.ip;
        modoAsistencia = eventInfo.modoAsistencia;
        // Rebuilt through Ubicacion's copy constructor rather than shared, so the copy gets its
        // own location object.
        ubicacion = new Ubicacion(eventInfo.ubicacion);
        // A null server time stays null. Otherwise it is cloned so the two events never share a
        // mutable Date.
        serverTime = eventInfo.serverTime == null ? null : (Date) eventInfo.serverTime.clone();
    }

    /**
     * Obtiene Objeto member con toda la información del organizador
     *
     * @return objeto de la clase /Member con información del organizador o del creador del evento
     */
    public Member getMember()
    {
        // Returns the stored object itself. Member has only final fields and getters, so a caller
        // cannot change this event's organiser through it.
        return this.member;
    }

    /**
     * Establece Objeto member con toda la información del organizador
     *
     * @param member objeto de la clase /Member con información del organizador o del creador del evento
     */
    public void setMember(Member member)
    {
        this.member = member;
    }

    /**
     * Obtiene objeto tipoUsuario con la información del tipo de usuario
     *
     * @return objeto de la clase /TipoUsuario con valor Organizador o Asistente
     */
    public TipoUsuario getTipoUsuario()
    {
        return this.tipoUsuario;
    }

    /**
     * Establece objeto tipoUsuario con la información del tipo de usuario
     *
     * @param tipoUsuario objeto de la clase /TipoUsuario con valor Organizador o Asistente
     */
    public void setTipoUsuario(TipoUsuario tipoUsuario)
    {
        this.tipoUsuario = tipoUsuario;
    }

    /**
     * Obtiene objeto tipoAsistente con la información del tipo de asistente
     *
     * @return objeto de la clase /TipoAsistente con valor Organizador o Asistente
     */
    public TipoAsistente getTipoAsistente()
    {
        return this.tipoAsistente;
    }

    /**
     * Establece objeto tipoAsistente con la información del tipo de asistente
     *
     * @param tipoAsistente objeto de la clase /TipoAsistente con valor Organizador o Asistente
     */
    public void setTipoAsistente(TipoAsistente tipoAsistente)
    {
        this.tipoAsistente = tipoAsistente;
    }

    /**
     * Obtiene objeto tipoAsistencia con la información del tipo de asistencia
     *
     * @return objeto de la clase /TipoAsistencia que identifica el tipo de asistencia
     */
    public TipoAsistencia getTipoAsistencia()
    {
        return this.tipoAsistencia;
    }

    /**
     * Establece objeto tipoAsistencia con la información del tipo de asistencia
     *
     * @param tipoAsistencia objeto de la clase /TipoAsistencia que identifica el tipo de asistencia
     */
    public void setTipoAsistencia(TipoAsistencia tipoAsistencia)
    {
        this.tipoAsistencia = tipoAsistencia;
    }

    /**
     * Obtiene objeto notasAsistencia con la información adicional del registro de la asistencia
     *
     * @return objeto de tipo String con información adicional del registro de la asistencia
     */
    public String getNotasAsistencia()
    {
        return this.notasAsistencia;
    }

    /**
     * Establece objeto notasAsistencia con la información adicional del registro de la asistencia
     *
     * @param notasAsistencia objeto de tipo String con información adicional del registro de la asistencia
     */
    public void setNotasAsistencia(String notasAsistencia)
    {
        this.notasAsistencia = notasAsistencia;
    }

    /**
     * Obtiene objeto origen que identifica el origen del registro
     *
     * @return objeto tipo String con el origen del registro
     */
    public String getOrigen()
    {
        return this.origen;
    }

    /**
     * Establece objeto origen que identifica el origen del registro
     *
     * @param origen objeto tipo String con el origen del registro
     */
    public void setOrigen(String origen)
    {
        this.origen = origen;
    }

    /**
     * Obtiene objeto ip que contiene la IP desde la que se registra la asistencia
     *
     * @return objeto tipo String con la IP del registro
     */
    public String getIp()
    {
        return this.ip;
    }

    /**
     * Establece objeto ip que contiene la IP desde la que se registra la asistencia
     *
     * @param ip objeto tipo String con la IP del registro
     */
    public void setIp(String ip)
    {
        this.ip = ip;
    }

    /**
     * Obtiene objeto modoAsistencia que contiene el modo del registro, presencial o a distancia
     *
     * @return objeto de la clase /ModoAsistencia con el modo de registro de la asistencia
     */
    public ModoAsistencia getModoAsistencia()
    {
        return this.modoAsistencia;
    }

    /**
     * Establece objeto modoAsistencia que contiene el modo del registro, presencial o a distancia
     *
     * @param modoAsistencia objeto de la clase /ModoAsistencia con el modo de registro de la asistencia
     */
    public void setModoAsistencia(ModoAsistencia modoAsistencia)
    {
        this.modoAsistencia = modoAsistencia;
    }

    /**
     * Obtiene objeto ubicacion con la Ubicación donde se registra la asistencia
     *
     * @return objeto de la clase /Ubicacion con la Ubicación del registro
     */
    public Ubicacion getUbicacion()
    {
        // Returned without copying, unlike serverTime. A caller holding this reference sees the
        // same object this event stores.
        return ubicacion;
    }

    /**
     * Establece objeto Ubicacion con la Ubicación donde se registra la asistencia
     *
     * @param ubicacion objeto de la clase /Ubicacion con la Ubicación del registro
     */
    public void setUbicacion(Ubicacion ubicacion)
    {
        // Stored by reference. Later changes the caller makes to the passed object show up in this
        // event.
        this.ubicacion = ubicacion;
    }

    /**
     * Obtiene objeto serverTime que indica la hora del servidor
     *
     * @return objeto tipo Date con la hora del servidor, o 'null' si no está definida
     */
    public Date getServerTime()
    {
        // Returns a clone, so changing the returned Date does not change this event. Null means
        // the server time was never set.
        return this.serverTime == null ? null : (Date) this.serverTime.clone();
    }

    /**
     * Establece objeto serverTime que indica la hora del servidor
     *
     * @param serverTime objeto tipo Date con la hora del servidor
     */
    public void setServerTime(Date serverTime)
    {
        // Keeps its own clone of the argument, so the caller can reuse or change its Date
        // afterwards. Null clears the value.
        this.serverTime = serverTime == null ? null : (Date) serverTime.clone();
    }
}
