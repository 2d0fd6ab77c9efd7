package es.seldatro.android.asistencia.adapter.topicinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerado que especifica cada uno de las tipos diferentes que pueden existir en la lista.
 */
public enum TipoItemLista {

    /**
     * Tipo para la cabecera de la lista.
     */
    ITEM_LISTA_CABECERA(0),

    /**
     * Tipo para un objeto de la lista.
     */
    ITEM_LISTA_NORMAL(1);

    /**
     * Used as the adapter view type, so each value must stay in the range 0 to getViewTypeCount()
     * - 1.
     */
    private final int valor;

    private static final Map<Integer, TipoItemLista> map = new HashMap<>();

    TipoItemLista(final int valor) {
        this.valor = valor;
    }

    static {
        // Runs after all constants exist, so values() already returns both entries.
        for (TipoItemLista tipoItemLista : TipoItemLista.values()) {
            map.put(tipoItemLista.valor, tipoItemLista);
        }
    }

    /**
     * Returns null for any number without a constant, such as 2.
     */
    public static TipoItemLista valueOf(final int valor) {
        return map.get(valor);
    }

    public int getValue() {
        return valor;
    }
}
