package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;

/**
 * Una fila de la agenda del día: lo que ComparatorSucesoDiarioItem necesita para ordenarla y lo que
 * el adaptador pregunta para deslizarla.
 */
public interface ISucesoDiarioItem {

	Topic getActividad();

	boolean tieneHorario();

	Suceso getSuceso();

	RegistroAsistencia getRegistroAsistencia();

	boolean esActividad();

	boolean esAsistenciaRegistrada();

	boolean esDeslizable();
}
