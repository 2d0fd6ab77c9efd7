/*
 * Manual activity card without an attendance record. It is a SucesoProgramadoItem that is always
 * built as editable, so its buttons are (true, true, false, false). It only swaps the calendar
 * icon for the user icon, while still hiding attendance details and using the unregistered colour.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoManualItem extends SucesoProgramadoItem {

	public SucesoManualItem(ISucesoDiario sucesoDiario) {
		super(sucesoDiario, true);
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.ocultarInfoRegistroAsistencia();
		holder.establecerColor(false);
		holder.establecerIcono(R.drawable.ic_topic_user);
	}

	@Override
	public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.ocultarInfoRegistroAsistencia();
		holder.establecerColor(false);
		holder.establecerIcono(R.drawable.ic_topic_user);
	}
}
