package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

/**
 * Suceso que se muestra en la lista de un día: una actividad programada, un registro de
 * asistencia o ambos.
 */
public interface ISucesoDiario {

    /**
     * Día al que pertenece el suceso respecto al día actual.
     */
    enum TipoSucesoDiario {
        TIPO_SUCESO_DIA_PASADO,
        TIPO_SUCESO_DIA_ACTUAL,
        TIPO_SUCESO_DIA_FUTURO
    }

    TipoSucesoDiario getTipoSuceso();

    Topic getActividad();

    boolean tieneHorario();

    Suceso getSuceso();

    RegistroAsistencia getRegistroAsistencia();

    String getNombreActividad();

    String getInfoActividad();

    boolean esActividad();

    boolean esRegistroAsistencia();
}
