/*
 * Lists the attendance modes with fixed integer codes 0, 1 and 2. A static map, filled once when
 * the class is loaded, turns a code back into its constant.
 */
package es.seldatro.android.asistencia.modelo;

import java.util.HashMap;
import java.util.Map;

public enum ModoAsistencia
{
    MODO_ASISTENCIA_DESCONOCIDO(0),
    MODO_ASISTENCIA_PRESENCIAL(1),
    MODO_ASISTENCIA_A_DISTANCIA(2);

    private final int value;
    private static final Map<Integer, ModoAsistencia> map = new HashMap<>();

    /**
     * Each constant is stored under its own code, so codes must stay distinct; a duplicate code
     * would overwrite the earlier map entry.
     */
    static
    {
        for (ModoAsistencia modoAsistencia : values())
            map.put(modoAsistencia.value, modoAsistencia);
    }

    ModoAsistencia(int value)
    {
        this.value = value;
    }

    /**
     * Returns null for any code outside 0 to 2, for example valueOf(5). This int overload sits
     * beside the generated valueOf(String) and does not replace it.
     */
    public static ModoAsistencia valueOf(int modoAsistencia)
    {
        return map.get(modoAsistencia);
    }

    public int getValue()
    {
        return value;
    }
}
