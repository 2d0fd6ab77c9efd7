/*
 * Unchecked exception that carries the Topic whose schedule collided, so a catcher can read it
 * back through getTopic().
 */
package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;

public class ColisionHorariosException extends RuntimeException {

    private final Topic mActividad;

    public ColisionHorariosException(Topic actividad) {
        this.mActividad = actividad;
    }

    public Topic getTopic() {
        return this.mActividad;
    }
}
