/*
 * Distinguishes an organiser user, code 0, from an attendee user, code 1. A static map built at
 * class initialisation converts a code back to its constant.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum TipoUsuario
{
    USUARIO_ORGANIZADOR(0),
    USUARIO_ASISTENTE(1);

    private final int value;
    private static final Map<Integer, TipoUsuario> map = new HashMap<>();

    static
    {
        for (TipoUsuario tipoUsuario : TipoUsuario.values())
            map.put(tipoUsuario.value, tipoUsuario);
    }

    TipoUsuario(int value)
    {
        this.value = value;
    }

    /**
     * Returns null when the code matches neither constant.
     */
    public static TipoUsuario valueOf(int tipoUsuario)
    {
        return map.get(tipoUsuario);
    }

    public int getValue()
    {
        return this.value;
    }
}
