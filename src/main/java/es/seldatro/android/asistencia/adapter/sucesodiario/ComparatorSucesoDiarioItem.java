package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders items by time of day. Items that have no start time sort first, and two such items
 * compare as equal. Any exception other than ItemSinHorarioException propagates out of compare.
 */
public class ComparatorSucesoDiarioItem implements Comparator<ISucesoDiarioItem> {
	@Override
	public int compare(ISucesoDiarioItem item1,
			ISucesoDiarioItem item2) {
		Date horaInicio1, horaInicio2;
		try{
			horaInicio1 = getHoraInicioItem(item1);
		}catch(ItemSinHorarioException ex){
			// Dos items sin horario se consideran iguales
			try{
				// The returned value is ignored. This call only tests whether item2 also lacks a
				// start time.
				getHoraInicioItem(item2);
			}catch(ItemSinHorarioException ex2){
				return 0;
			}
			return -1;
		}
		try{
			horaInicio2 = getHoraInicioItem(item2);
		}catch(ItemSinHorarioException ex){
			return 1;
		}
		return horaInicio1.compareTo(horaInicio2);
	}

	/**
	 * Throws ItemSinHorarioException only for an activity without a schedule that is not a
	 * registered attendance-app topic. Every non-activity item uses the attendance mark time, so
	 * it needs a RegistroAsistencia.
	 */
	private Date getHoraInicioItem(ISucesoDiarioItem item){
		Date horaInicio;
		if(item.esActividad()){
			if(item.tieneHorario()){
				horaInicio = item.getSuceso().getHoraInicio();
			}else{
				/*
				 * Topics manuales de web con hora 00:00:00 se colocan al principio de la lista.
				 *  Se trata como casos especiales los topics manuales en web, para que los marcajes
				 *  de asistencia se coloquen segun la hora en que hayan sido marcados.
				 */
				if(item.esAsistenciaRegistrada() && item.getActividad().getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA){
					horaInicio = obtenerHoraMarcajeAsistencia(item);
				}else{
					throw new ItemSinHorarioException();
				}
			}				
		}else{
			horaInicio = obtenerHoraMarcajeAsistencia(item);
		}
		return horaInicio;
	}

	/**
	 * Keeps hour, minute and second of the mark in the default time zone, on one fixed day. For
	 * example, a mark at 14:05:30 on any date becomes 14:05:30 on that day with 0 ms, so marks
	 * compare by time of day only.
	 */
	private Date obtenerHoraMarcajeAsistencia(ISucesoDiarioItem item){
		Date fechaMarcaje = item.getRegistroAsistencia().getFecha();
		Calendar instanteCal = Calendar.getInstance();
		instanteCal.setTimeInMillis(fechaMarcaje.getTime());
		int horaMarcaje = instanteCal.get(Calendar.HOUR_OF_DAY);
		int minMarcaje = instanteCal.get(Calendar.MINUTE);
		int segMarcaje = instanteCal.get(Calendar.SECOND);
		// Exclusivo para normalizar el calendario a fecha 1/1/1970 (CompareTo)
		instanteCal.setTimeInMillis(0);
		instanteCal.set(Calendar.HOUR_OF_DAY, horaMarcaje);
		instanteCal.set(Calendar.MINUTE, minMarcaje);
		instanteCal.set(Calendar.SECOND, segMarcaje);
		return instanteCal.getTime();
	}
	
	/**
	 * Unchecked, so it can leave getHoraInicioItem without a throws clause. compare catches it.
	 */
	private static class ItemSinHorarioException extends RuntimeException{
		public ItemSinHorarioException(){}		
	}
}
