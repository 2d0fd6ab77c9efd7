package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;

/**
 * Holds the general parameters as plain String pairs. Every value is text, so callers parse
 * numbers and booleans such as "15" or "true" themselves.
 */
public class GeneralParams
{

    /**
     * Versión del backend
     */
    public static final String GENERAL_PARAM_VERSION = "attendance.version";

    /**
     * Tiempo de caducidad de un evento activo o marcado
     */
    public static final String GENERAL_PARAM_EXPIRATION_TIME = "attendance.expiration.minutes";

    /**
     * Tiempo de escaneo BLE
     */
    public static final String GENERAL_PARAM_BEACON_RANGING_TIME = "attendance.ble.seconds";

    /**
     * Indica si está visible el campo de observaciones en el registro de la asistencia
     */
    public static final String GENERAL_PARAM_NOTE_VISIBLE = "attendance.note.visible";

    /**
     * Indica si es obligatorio indicar algo en las observaciones para el registro de la asistencia
     */
    public static final String GENERAL_PARAM_NOTE_REQUIRED = "attendance.note.required";

    /**
     * Indica el tiempo definido para realizar la reapertura del evento
     */
    public static final String GENERAL_PARAM_REOPENING_MINUTES = "attendance.reopening.minutes";

    /**
     * Indica el tiempo de reapertura del evento
     */
    public static final String GENERAL_PARAM_REOPENED_MINUTES = "attendance.reopened.minutes";

    /**
     * Indica si están habilitados los QR para el organizador
     */
    public static final String GENERAL_PARAM_QR_ORGANISER_ENABLED = "attendance.note.qr.organiser.enabled";

    /**
     * Indica si están habilitados los QR para el asistente
     */
    public static final String GENERAL_PARAM_QR_ATTENDEE_ENABLED = "attendance.note.qr.attendee.enabled";

    /**
     * Indica si está habilitada la edición del topic
     */
    public static final String GENERAL_PARAM_TOPIC_EDITABLE = "attendance.topic.editable";

    /**
     * Indica si está visible el modo de asistencia, presencial o a distancia
     */
    public static final String GENERAL_PARAM_MODE_VISIBLE = "attendance.mode.visible";

    /**
     * Indica si es obligatorio indicar algo en las notas del organizador
     */
    public static final String GENERAL_PARAM_NOTE_ORGANISER_REQUIRED = "attendance.note.organiser.required";

    /**
     * Indica si está habilitada la captura de QR desde la app
     */
    public static final String GENERAL_PARAM_QR_CAPTURE_ENABLED = "attendance.qr.capture.enabled";

    /**
     * Indica si es necesario mostrar la aceptación de la política de privacidad
     */
    public static final String GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE = "needPrivacyAcceptance";

    /**
     * Indica si está habilitado registrar manualmente un evento
     */
    public static final String GENERAL_PARAM_EVENT_MANUAL_ENABLED = "attendance.event.manual.enabled";

    /**
     * Indica si están habilitados los topic personalizados en la aplicación
     */
    public static final String GENERAL_PARAM_TOPIC_CUSTOM_ENABLED = "attendance.topic.custom.enabled";

    /**
     * Indica si está habilitada la obtención de la IP y la ubicación
     */
    public static final String GENERAL_PARAM_LOCATION_IP_ENABLED = "attendance.location_ip.enabled";

    /**
     * Texto de bienvenida de la aplicación
     */
    public static final String GENERAL_PARAM_WELCOME_TEXT = "attendance.welcome.text";

    /**
     * HashMap de los parametros generales
     */
    private final HashMap<String, String> mParametros;

    /**
     * Constructor
     */
    public GeneralParams()
    {
        // The map must exist before the defaults are written into it.
        mParametros = new HashMap<>();

        // Establece los parametros por defecto
        establecerValoresDefecto();
    }

    /**
     * Método para establecer los valores por defecto de los parametros generales
     */
    private void establecerValoresDefecto()
    {
        // Every key constant gets a default here. setClaveValor never stores null, so getValor
        // never returns null for these keys.
        mParametros.put(GENERAL_PARAM_VERSION, "0");
        // Fifteen, taken as minutes going by the key name.
        mParametros.put(GENERAL_PARAM_EXPIRATION_TIME, "15");
        // Sixty, taken as seconds going by the key name.
        mParametros.put(GENERAL_PARAM_BEACON_RANGING_TIME, "60");
        mParametros.put(GENERAL_PARAM_NOTE_VISIBLE, "false");
        mParametros.put(GENERAL_PARAM_NOTE_REQUIRED, "false");
        // The REOPENING and REOPENED keys are separate settings with separate defaults: 120 and 5,
        // both in minutes going by the key names.
        mParametros.put(GENERAL_PARAM_REOPENING_MINUTES, "120");
        mParametros.put(GENERAL_PARAM_REOPENED_MINUTES, "5");
        mParametros.put(GENERAL_PARAM_QR_ORGANISER_ENABLED, "false");
        mParametros.put(GENERAL_PARAM_QR_ATTENDEE_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_TOPIC_EDITABLE, "true");
        mParametros.put(GENERAL_PARAM_MODE_VISIBLE, "true");
        mParametros.put(GENERAL_PARAM_QR_CAPTURE_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_NOTE_ORGANISER_REQUIRED, "false");
        // This is the only key here without the "attendance." prefix. It must match the name the
        // backend sends exactly, or the default is kept.
        mParametros.put(GENERAL_PARAM_NEED_PRIVACY_ACCEPTANCE, "false");
        mParametros.put(GENERAL_PARAM_EVENT_MANUAL_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_TOPIC_CUSTOM_ENABLED, "true");
        mParametros.put(GENERAL_PARAM_LOCATION_IP_ENABLED, "true");
        // Defaults to an empty text rather than null, so getValor for this key always returns a
        // String.
        mParametros.put(GENERAL_PARAM_WELCOME_TEXT, "");
    }

    /**
     * Método para obtener el valor de una clave concreta
     */
    public String getValor(String clave)
    {
        // Returns null for any key that has no default and was never set. A key with a default
        // returns its default until a non-null value replaces it.
        return mParametros.get(clave);
    }

    /**
     * Método para establecer un valor para una clave
     */
    public void setClaveValor(String clave, String valor)
    {
        // En caso de llegar para guardar un valor nulo, se dejará el que haya establecido por defecto
        if (valor != null)
            mParametros.put(clave, valor);
    }
}
