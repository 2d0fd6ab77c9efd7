/*
 * Card item for an attendance record that is not itself an activity. The card shows the event and
 * attendance details in the registered colour, with an icon chosen by the record's origin. It is
 * always swipeable and reports esActividad false and esAsistenciaRegistrada true, so the
 * comparator orders it by its mark time. RegistroManualItem extends it and changes only the icons.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class RegistroProgramadoItem extends SucesoDiarioItem {

	/**
	 * Sets the third visibility flag passed to establecerBotonesVisibles. It is protected so
	 * RegistroManualItem inherits it through its constructor.
	 */
	protected boolean mEsReabible;
	
	public RegistroProgramadoItem(ISucesoDiario sucesoDiario, boolean esReabible) {
		super(sucesoDiario);
		mEsReabible = esReabible;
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
		// The first two buttons are hidden, the third follows mEsReabible and the fourth is always
		// shown. Button width then follows the pinned state kept in SucesoDiarioItem.
		holder.establecerBotonesVisibles(false, false, mEsReabible, true);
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
		return true;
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
