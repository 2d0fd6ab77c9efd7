/*
 * Wraps a past attendance record as a daily event of type TIPO_SUCESO_DIA_PASADO. Name and info
 * come from the RegistroAsistencia, while getActividad() and getSuceso() throw RuntimeException,
 * so callers must check esActividad() or tieneHorario() before using them.
 */
package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

/**
 * Suceso histórico que constituye un registro de asistencia.
 */
public class SucesoDiarioHistorico extends SucesoDiario {
    private final RegistroAsistencia mRegistroAsistencia;

    public SucesoDiarioHistorico(RegistroAsistencia registroAsistencia) {
        mRegistroAsistencia = registroAsistencia;
        // Replaces the TIPO_SUCESO_DIA_ACTUAL default set by the base constructor.
        mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_PASADO;
    }

    @Override
    public TipoSucesoDiario getTipoSuceso() {
        return mTipoSuceso;
    }

    @Override
    public Topic getActividad() {
        throw new RuntimeException("No tiene asociada una actividad");
    }

    @Override
    public boolean tieneHorario() {
        return false;
    }

    @Override
    public Suceso getSuceso() {
        throw new RuntimeException("No tiene asociado un horario");
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        return mRegistroAsistencia;
    }

    @Override
    public String getNombreActividad() {
        return mRegistroAsistencia.getNombreTopic();
    }

    @Override
    public String getInfoActividad() {
        return crearInfoActividad(mRegistroAsistencia);
    }

    /**
     * With both times present, start A, end B and info "x" give "A - B. x", and null or empty info
     * gives just "A - B". If either time is null, the info is returned unchanged, which may be
     * null.
     */
    public static String crearInfoActividad(RegistroAsistencia registro) {
        String infoActividad;

        // Si no tiene hora de inicio y fin la info contendrá la info directamente
        if (registro.getHoraInicio() == null || registro.getHoraFin() == null) {
            infoActividad = registro.getInfo();
        } else {
            infoActividad = registro.getHoraInicio() + " - " + registro.getHoraFin();
            if (registro.getInfo() != null && registro.getInfo().length() > 0) {
                infoActividad += ". " + registro.getInfo();
            }
        }

        return infoActividad;
    }

    @Override
    public boolean esActividad() {
        return false;
    }

    @Override
    public boolean esRegistroAsistencia() {
        return true;
    }
}
