/*
 * Orders a day's SucesoDiarioProgramado entries. Entries without a Suceso come first, ordered by
 * activity id. Entries with a Suceso follow, ordered by start time.
 */
package es.seldatro.android.asistencia.visor;

import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.modelo.suceso.SucesoDiarioProgramado;

import java.util.Comparator;

public class ComparatorSucesoDiario implements Comparator<SucesoDiarioProgramado> {

    @Override
    public int compare(SucesoDiarioProgramado op1, SucesoDiarioProgramado op2) {
        Topic actividad1 = op1.getActividad();
        Topic actividad2 = op2.getActividad();
        Suceso suceso1 = op1.getSuceso();
        Suceso suceso2 = op2.getSuceso();
        if (suceso1 == null && suceso2 == null) {
            return actividad1.getId().compareTo(actividad2.getId());
        } else if (suceso1 != null && suceso2 != null) {
            // The pair counts as equal when both the activity id and the suceso id match.
            // Otherwise the start time decides, so two different sucesos starting at the same time
            // also compare as 0.
            if (actividad1.getId().compareTo(actividad2.getId()) == 0 && suceso1.getId().compareTo(suceso2.getId()) == 0) {
                return 0;
            }
            return suceso1.getHoraInicio().compareTo(suceso2.getHoraInicio());
        } else {
            // Exactly one side has a Suceso here, and the side without one sorts first.
            if (suceso2 != null) {
                return -1;
            }
            return 1;
        }
    }
}
