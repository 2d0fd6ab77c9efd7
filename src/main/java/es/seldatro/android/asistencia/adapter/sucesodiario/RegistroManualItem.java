/*
 * Card item for an attendance record that keeps every behaviour of RegistroProgramadoItem (its
 * buttons, always swipeable, not an activity, counted as registered) and only changes how the card
 * is drawn, using the manual variants of the calendar and user icons. Because esActividad stays
 * false, ComparatorSucesoDiarioItem orders it by the time of day its attendance was marked.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroManualItem extends RegistroProgramadoItem {
	public RegistroManualItem(ISucesoDiario sucesoDiario, boolean esReabible) {
		super(sucesoDiario, esReabible);
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		// Any origin other than TOPIC_ORIGEN_BACKEND, including a null origin, falls to the user
		// icon; the attendance record itself must be present, since its origin is read directly.
		if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
			holder.establecerIcono(R.drawable.ic_topic_manual_calendar);
		}else{
			holder.establecerIcono(R.drawable.ic_topic_manual_user);
		}
	}

	@Override
	public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
			holder.establecerIcono(R.drawable.ic_topic_manual_calendar);
		}else{
			holder.establecerIcono(R.drawable.ic_topic_manual_user);
		}
	}
}
