/*
 * Card item for a past attendance record that offers no interaction. The card shows the event and
 * attendance details in the registered colour with an origin-based icon, but every button is
 * hidden and swipes are refused. Like RegistroProgramadoItem it is not an activity and counts as
 * registered, so the comparator sorts it by the time its attendance was marked.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroProgramadoPasadoItem extends SucesoDiarioItem {

	public RegistroProgramadoPasadoItem(ISucesoDiario sucesoDiario) {
		super(sucesoDiario);
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
			holder.establecerIcono(R.drawable.ic_topic_calendar);
		}else{
			holder.establecerIcono(R.drawable.ic_topic_user);
		}
	}
	
	@Override
	public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
		// All four visibility flags are false, unlike RegistroProgramadoItem, which still exposes
		// the third and fourth buttons. Width is still updated from mPinned.
		holder.establecerBotonesVisibles(false, false, false, false);
		holder.establecerAnchuraBotones(mPinned);
	}

	@Override
	public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		if(mSucesoDiario.getRegistroAsistencia().getTipoOrigenTopic() == TipoOrigenTopic.TOPIC_ORIGEN_BACKEND){
			holder.establecerIcono(R.drawable.ic_topic_calendar);
		}else{
			holder.establecerIcono(R.drawable.ic_topic_user);
		}
	}

	@Override
	public boolean esDeslizable() {
		return false;
	}

	@Override
	public boolean esActividad() {
		return false;
	}

	@Override
	public boolean esAsistenciaRegistrada() {
		return true;
	}

}
