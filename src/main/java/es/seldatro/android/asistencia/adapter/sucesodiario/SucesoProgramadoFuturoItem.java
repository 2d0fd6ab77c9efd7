/*
 * Upcoming scheduled activity card, drawn like SucesoProgramadoItem. Only its first button can
 * appear, and only when the item is editable; that same flag decides whether the card can be
 * swiped.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoProgramadoFuturoItem extends SucesoProgramadoItem {

	public SucesoProgramadoFuturoItem(ISucesoDiario sucesoDiario, boolean esEditable) {
		super(sucesoDiario, esEditable);
	}

	@Override
	public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
		holder.establecerBotonesVisibles(mEsEditable, false, false, false);
		holder.establecerAnchuraBotones(mPinned);
	}
	
	@Override
	public boolean esDeslizable() {
		return mEsEditable;
	}
	
}
