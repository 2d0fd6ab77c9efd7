package es.seldatro.android.asistencia.modelo;

/**
 * Tipo de un evento de asistencia: programado (normal), creado a mano o externo.
 */
public enum TipoEvento
{
    EVENTO_NORMAL,
    EVENTO_MANUAL,
    EVENTO_EXTERNO
}
