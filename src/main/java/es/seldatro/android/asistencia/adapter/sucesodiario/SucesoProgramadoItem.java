/*
 * Card item for a scheduled activity with no attendance recorded yet. The card shows only the
 * event data, hides the attendance details, and uses the unregistered colour and the calendar
 * icon. It is always swipeable and counts as an activity but not as registered; SucesoManualItem
 * and SucesoProgramadoFuturoItem extend it.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoProgramadoItem extends SucesoDiarioItem {

	/**
	 * Drives the first button flag, while the second flag is always true in this class. It is
	 * protected so SucesoProgramadoFuturoItem can reuse it for both its buttons and its swipe
	 * rule.
	 */
	protected boolean mEsEditable;
	
	public SucesoProgramadoItem(ISucesoDiario sucesoDiario, boolean esEditable) {
		super(sucesoDiario);
		mEsEditable = esEditable;
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.ocultarInfoRegistroAsistencia();
		holder.establecerColor(false);
		holder.establecerIcono(R.drawable.ic_topic_calendar);
	}

	@Override
	public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
		holder.establecerBotonesVisibles(mEsEditable, true, false, false);
		holder.establecerAnchuraBotones(mPinned);
	}

	@Override
	public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.ocultarInfoRegistroAsistencia();
		holder.establecerColor(false);
		holder.establecerIcono(R.drawable.ic_topic_calendar);
	}

	@Override
	public boolean esDeslizable() {
		return true;
	}

	@Override
	public boolean esActividad() {
		return true;
	}

	@Override
	public boolean esAsistenciaRegistrada() {
		return false;
	}

}
