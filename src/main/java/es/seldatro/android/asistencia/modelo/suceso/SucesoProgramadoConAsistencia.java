/*
 * Scheduled event that also carries an attendance record: it keeps the topic and suceso behaviour
 * of SucesoDiarioProgramado, returns the record instead of throwing, and reports true from both
 * esActividad() and esRegistroAsistencia().
 */
package es.seldatro.android.asistencia.modelo.suceso;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;

public class SucesoProgramadoConAsistencia extends SucesoDiarioProgramado {
    private final RegistroAsistencia mRegistroAsistencia;

    public SucesoProgramadoConAsistencia(Topic topic, Suceso suceso, RegistroAsistencia registroAsistencia) {
        super (topic, suceso);
        mRegistroAsistencia = registroAsistencia;
        mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;
    }

    @Override
    public RegistroAsistencia getRegistroAsistencia() {
        return mRegistroAsistencia;
    }

    @Override
    public boolean esRegistroAsistencia() {
        return true;
    }
}
