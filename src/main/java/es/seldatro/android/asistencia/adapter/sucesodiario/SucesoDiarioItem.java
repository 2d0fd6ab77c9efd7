/*
 * Abstract base for the rows of a daily list. It wraps one ISucesoDiario and forwards the
 * activity, schedule, event and attendance lookups to it. Each instance also gets a unique id and
 * a pinned flag. Subclasses decide how the card is drawn on both TopicAdapter and FlatTopicAdapter
 * holders and which buttons appear, and they feed the pinned flag into the button width.
 */
package es.seldatro.android.asistencia.adapter.sucesodiario;

import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;

import java.util.concurrent.atomic.AtomicLong;

public abstract class SucesoDiarioItem implements ISucesoDiarioItem {

	/**
	 * The counter is static, so it is shared by every subclass. getAndIncrement hands out 0, 1, 2
	 * and so on in construction order, even when items are built on different threads.
	 */
	private static final AtomicLong mAutoId = new AtomicLong(0);
	
	ISucesoDiario mSucesoDiario;

	private final long mId;
	
	protected boolean mPinned;

	SucesoDiarioItem(ISucesoDiario sucesoDiario) {
		mId = mAutoId.getAndIncrement();
		mSucesoDiario = sucesoDiario;
		mPinned = false;
	}

	public long getId() {
		return mId;
	}
	
	public boolean estaEnclavijada() {
		return mPinned;
	}
	
	public void setPinned(boolean pinned){
		mPinned = pinned;
	}

	@Override
	public Topic getActividad() {
		return mSucesoDiario.getActividad();
	}
	
	@Override
	public boolean tieneHorario() {
		return mSucesoDiario.tieneHorario();
	}

	@Override
	public Suceso getSuceso() {
		return mSucesoDiario.getSuceso();
	}

	@Override
	public RegistroAsistencia getRegistroAsistencia() {
		return mSucesoDiario.getRegistroAsistencia();
	}

	public abstract void mostrarAspectoTarjeta(TopicAdapter.TopicViewHolder holder);
	
	public abstract void mostrarAspectoTarjeta(FlatTopicAdapter.FlatTopicViewHolder holder);
	
	public abstract void establecerBotonesDelSuceso(TopicAdapter.TopicViewHolder holder);
	
}
