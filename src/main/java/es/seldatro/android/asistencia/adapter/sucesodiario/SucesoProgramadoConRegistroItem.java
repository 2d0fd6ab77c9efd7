/*
 * Card item for a scheduled activity that already has an attendance record, drawn with the
 * calendar icon, attendance details and the registered colour. Its buttons come from the reopen
 * and edit flags given at construction, and the last button's flag is derived from those two.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoProgramadoConRegistroItem extends SucesoDiarioItem {

	private final boolean mEsReabible;
	private final boolean mEsEditable;
	private final boolean mEsConsultable;

	public SucesoProgramadoConRegistroItem(ISucesoDiario sucesoDiario,
			boolean esReabible, boolean esEditable) {
		super(sucesoDiario);
		mEsReabible = esReabible;
		mEsEditable = esEditable;
		// Consultable is true whenever either flag is false. For example, (esReabible, esEditable)
		// = (true, true) gives false, while (true, false) gives true, which shows the third and
		// fourth buttons.
		mEsConsultable = !esReabible || !esEditable;
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		holder.establecerIcono(R.drawable.ic_topic_calendar);
	}

	@Override
	public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
		holder.establecerBotonesVisibles(mEsEditable, false, mEsReabible, mEsConsultable);
		holder.establecerAnchuraBotones(mPinned);
	}

	@Override
	public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		holder.establecerIcono(R.drawable.ic_topic_calendar);
	}

	@Override
	public boolean esDeslizable() {
		// Because mEsConsultable is true whenever either of the other flags is false, this returns
		// true for every pair of constructor flags.
		return mEsEditable || mEsReabible || mEsConsultable;
	}

	@Override
	public boolean esActividad() {
		return true;
	}

	@Override
	public boolean esAsistenciaRegistrada() {
		return true;
	}

}
