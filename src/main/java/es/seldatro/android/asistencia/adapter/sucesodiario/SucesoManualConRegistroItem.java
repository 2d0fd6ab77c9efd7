/*
 * Card item for a manual activity that already has an attendance record. The card shows event and
 * attendance details in the registered colour. It counts as both an activity and registered, so
 * the comparator uses its scheduled start. Without a schedule, it uses the mark time only if its
 * activity comes from TOPIC_ORIGEN_APP_ASISTENCIA; otherwise it sorts among the untimed items at
 * the top.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.TipoAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;

public class SucesoManualConRegistroItem extends SucesoDiarioItem {

	private final boolean mEsReabrible;
	private final boolean mEsConsultable;

	public SucesoManualConRegistroItem(ISucesoDiario sucesoDiario,
			boolean esReabrible) {
		super(sucesoDiario);
		mEsReabrible = esReabrible;
		// Consultable is the exact opposite of reopenable, so exactly one of the last two buttons
		// shows. For example, esReabrible true gives flags (true, false, true, false), and false
		// gives (true, false, false, true).
		mEsConsultable = !esReabrible;
	}

	@Override
	public void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		holder.establecerIcono(R.drawable.ic_topic_user);
	}

	@Override
	public void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder) {
		holder.establecerBotonesVisibles(true, false, mEsReabrible, mEsConsultable);
		holder.establecerAnchuraBotones(mPinned);
	}

	@Override
	public void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder) {
		holder.establecerInfoSuceso(mSucesoDiario);
		holder.establecerInfoRegistroAsistencia(mSucesoDiario);
		holder.establecerColor(true);
		// Only the flat card varies the icon, by attendance type: ASISTENCIA_NORMAL keeps the user
		// icon and any other type gets the manual user icon.
		if(mSucesoDiario.getRegistroAsistencia().getTipoAsistencia() == TipoAsistencia.ASISTENCIA_NORMAL){
			holder.establecerIcono(R.drawable.ic_topic_user);
		}else{
			holder.establecerIcono(R.drawable.ic_topic_manual_user);
		}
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
		return true;
	}

}
