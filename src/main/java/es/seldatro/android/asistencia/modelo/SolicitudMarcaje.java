package es.seldatro.android.asistencia.modelo;

/**
 * Clase que contiene la información con la solicitud de marcaje de la asistencia,
 * incluye información adicional
 */
public class SolicitudMarcaje
{

    /**
     * Identificador del tipo de asistencia
     */
    private TipoAsistencia tipoAsistencia;

    /**
     * Documento asociado al marcaje
     */
    private String documento;

    /**
     * Ubicación donde se marca la asistencia
     */
    private Ubicacion ubicacion;

    /**
     * Identifica el modo de realización de la asistencia, presencial o a distancia
     */
    private ModoAsistencia modo;

    /**
     * Información adicional opcional de la asistencia
     */
    private String notasAsistencia;

    /**
     * Identifica el origen desde donde se registra la asistencia
     */
    private String origen;

    /**
     * Estimación de la distancia para la asistencia por BLE
     */
    private double distancia;

    /**
     * Constructor por defecto, define por defecto el tipo asistencia, origen y modo asistencia
     */
    public SolicitudMarcaje()
    {
        // The setters here only assign, so calling them in the constructor gives the defaults
        // below. documento, ubicacion and notasAsistencia start null, and distancia starts at 0.0.
        setTipoAsistencia(TipoAsistencia.ASISTENCIA_NORMAL);
        // Every new request carries this fixed origin text until setOrigen replaces it.
        setOrigen("ANDROID");
        setModoAsistencia(ModoAsistencia.MODO_ASISTENCIA_PRESENCIAL);
    }

    /**
     * Obtiene objeto tipoAsistencia con el identificador del tipo de asistencia
     *
     * @return objeto de la clase enumerado /TipoAsistencia con el identificador del tipo de asistencia
     */
    public TipoAsistencia getTipoAsistencia()
    {
        return this.tipoAsistencia;
    }

    /**
     * Establece objeto tipoAsistencia con el identificador del tipo de asistencia
     *
     * @param tipoAsistencia objeto de la clase enumerado /TipoAsistencia con el identificador del tipo de asistencia
     */
    public void setTipoAsistencia(TipoAsistencia tipoAsistencia)
    {
        this.tipoAsistencia = tipoAsistencia;
    }

    /**
     * Obtiene objeto documento asociado al marcaje
     *
     * @return objeto tipo String con el documento del marcaje
     */
    public String getDocumento()
    {
        return this.documento;
    }

    /**
     * Establece objeto documento asociado al marcaje
     *
     * @param documento objeto tipo String con el documento del marcaje
     */
    public void setDocumento(String documento)
    {
        this.documento = documento;
    }

    /**
     * Obtiene la ubicación donde se marca la asistencia
     *
     * @return objeto Ubicación con la ubicación donde se marca la asistencia
     */
    public Ubicacion getUbicacion()
    {
        // Stored and returned by reference, without copying.
        return this.ubicacion;
    }

    /**
     * Establece la ubicación donde se marca la asistencia
     *
     * @param ubicacion objeto Ubicación con la ubicación donde se marca la asistencia
     */
    public void setUbicacion(Ubicacion ubicacion)
    {
        this.ubicacion = ubicacion;
    }

    /**
     * Obtiene objeto origen para identificar desde donde se ha marcado la asistencia
     *
     * @return objeto tipo String que identifica desde donde se ha marcado la asistencia
     */
    public String getOrigen()
    {
        return this.origen;
    }

    /**
     * Establece objeto origen para identificar desde donde se ha marcado la asistencia
     *
     * @param origen objeto tipo String que identifica desde donde se ha marcado la asistencia
     */
    public void setOrigen(String origen)
    {
        this.origen = origen;
    }

    /**
     * Obtiene objeto notasAsistencia con la informacion opcional adicional de la marca de la asistencia
     *
     * @return objeto tipo String con la informacion opcional adicional de la marca de la asistencia
     */
    public String getNotasAsistencia()
    {
        return this.notasAsistencia;
    }

    /**
     * Establece objeto notasAsistencia con la informacion opcional adicional de la marca de la asistencia
     *
     * @param notasAsistencia objeto tipo String con la informacion opcional adicional de la marca de la asistencia
     */
    public void setNotasAsistencia(String notasAsistencia)
    {
        this.notasAsistencia = notasAsistencia;
    }

    /**
     * Obtiene objeto modoAsistencia para identificar el modo de realización de la asistencia,
     * presencial o a distancia
     *
     * @return objeto de la clase enumerado /ModoAsistencia que identifica si la asistencia se realiza a distancia o presencial
     */
    public ModoAsistencia getModoAsistencia()
    {
        // The field is named modo, but the accessor pair uses the name ModoAsistencia.
        return this.modo;
    }

    /**
     * Establece objeto modoAsistencia para identificar el modo de realización de la asistencia, presencial o a distancia
     *
     * @param modoAsistencia objeto de la clase enumerado /ModoAsistencia que identifica si la asistencia se realiza a distancia o presencial
     */
    public void setModoAsistencia(ModoAsistencia modoAsistencia)
    {
        this.modo = modoAsistencia;
    }

    /**
     * Obtiene el valor de la distancia estimada para el registro de la asistencia mediante BLE
     *
     * @return objeto tipo double con la estimación de la distancia para realizar la asistencia
     */
    public double getDistancia()
    {
        // Reads 0.0 when it was never set, because a double field defaults to zero.
        return this.distancia;
    }

    /**
     * Establece el valor de la distancia estimada para el registro de la asistencia mediante BLE
     *
     * @param distancia objeto tipo double con la estimación de la distancia para registrar la asistencia
     */
    public void setDistancia(double distancia)
    {
        // Stored as given, with no range or sign check.
        this.distancia = distancia;
    }
}
