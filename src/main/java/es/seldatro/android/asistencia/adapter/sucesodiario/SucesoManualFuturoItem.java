/*
 * Upcoming manual activity card, drawn like SucesoManualItem with no attendance details. It shows
 * only the first button instead of the first two, and it stays swipeable.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoManualFuturoItem extends SucesoManualItem {

	public SucesoManualFuturoItem(ISucesoDiario sucesoDiario) {
		super(sucesoDiario);
	}	
	
	@Override
	public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
		holder.establecerBotonesVisibles(true, false, false, false);
		holder.establecerAnchuraBotones(mPinned);
	}

	@Override
	public boolean esAsistenciaRegistrada() {
		return false;
	}
	
	@Override
	public boolean esDeslizable() {
		return true;
	}

}
