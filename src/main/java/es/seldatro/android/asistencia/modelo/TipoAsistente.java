/*
 * Gives each attendee kind a fixed integer code from 0 to 2 and converts codes back to constants.
 * The lookup uses a static map filled once when the enum class initialises.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerado necesario para indicar si el asistente es un asistente normal o el organizador
 */
public enum TipoAsistente
{
    ASISTENTE_DESCONOCIDO(0),
    ASISTENTE_ORGANIZADOR(1),
    ASISTENTE_NORMAL(2);

    private final int value;
    private static final Map<Integer, TipoAsistente> map = new HashMap<>();

    static
    {
        for (TipoAsistente tipoAsistente : TipoAsistente.values())
            map.put(tipoAsistente.value, tipoAsistente);
    }

    TipoAsistente(int value)
    {
        this.value = value;
    }

    /**
     * Looks the code up in the map and returns null for unknown codes, such as 3 or a negative
     * number.
     */
    public static TipoAsistente valueOf(int tipoAsistente)
    {
        return map.get(tipoAsistente);
    }

    public int getValue()
    {
        return this.value;
    }
}
