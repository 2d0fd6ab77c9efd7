/*
 * Marks where a topic came from, the backend as code 0 or the attendance app as code 1. A static
 * map built at class load resolves codes back to constants.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum TipoOrigenTopic
{
    TOPIC_ORIGEN_BACKEND(0),
    TOPIC_ORIGEN_APP_ASISTENCIA(1);

    private final int value;
    private static final Map<Integer, TipoOrigenTopic> map = new HashMap<>();

    static
    {
        for (TipoOrigenTopic tipoOrigenTopic : TipoOrigenTopic.values())
            map.put(tipoOrigenTopic.value, tipoOrigenTopic);
    }

    TipoOrigenTopic(int value)
    {
        this.value = value;
    }

    /**
     * Any code other than 0 or 1 yields null rather than an exception.
     */
    public static TipoOrigenTopic valueOf(int tipoOrigenTopic)
    {
        return map.get(tipoOrigenTopic);
    }

    public int getValue()
    {
        return this.value;
    }
}
