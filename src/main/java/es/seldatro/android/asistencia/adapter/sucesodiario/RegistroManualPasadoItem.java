/*
 * Card item for a past attendance record that keeps the parent's behaviour: no action buttons are
 * shown and swipes are refused. It only replaces the card icons with the manual calendar and user
 * variants.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroManualPasadoItem extends RegistroProgramadoPasadoItem {
	public RegistroManualPasadoItem(ISucesoDiario sucesoDiario) {
		super(sucesoDiario);
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		// This uses the same icon rule as the flat card below: backend-origin records get the
		// manual calendar icon and every other origin gets the manual user icon, so both list
		// styles match.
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
