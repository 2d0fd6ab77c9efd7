/*
 * Holds the editing state for one topic's timetable: its date range and the suceso being created
 * or edited. Screens observe the topic, the suceso, a change event and the warnings in mAvisosUI.
 * Direct actions publish with setValue, while repository work runs on new threads whose results
 * come back through cambioEnTopic and cambioEnSuceso with postValue. Date and hour changes are
 * checked for schedule collisions before saving; failures become EstadoAvisos values, and the
 * colliding activity's name is kept. establecerTopic must run before any method that reads mTopic.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.DoAddSuceso;
import es.seldatro.android.asistencia.interactor.DoDeleteSuceso;
import es.seldatro.android.asistencia.interactor.DoUpdateSuceso;
import es.seldatro.android.asistencia.interactor.DoUpdateTopic;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.modelo.suceso.Suceso;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.visor.ColisionHorariosException;
import es.seldatro.android.commons.utils.livedata.Evento;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimetableViewModel extends ViewModel {
    private final Repositorio mRepositorio;
    private final MutableLiveData<Topic> mTopicObservable;
    private final MutableLiveData<Suceso> mSucesoObservable;
    private final MutableLiveData<Evento<Suceso>> mEventoCambioSuceso;
    private final MutableLiveData<Evento<EstadoAvisos>> mAvisosUI;
    /**
     * Chooses between add and update in guardarSucesoAsync: crearNuevoSuceso sets it and
     * establecerSuceso clears it.
     */
    private boolean mEsNuevoSuceso;
    private Topic mTopic;
    private Suceso mSuceso;
    /**
     * Name of the activity from the last ColisionHorariosException, read by the UI through
     * getNombreActividadColision.
     */
    private String mNombreActividadHorarioCoincidente;

    TimetableViewModel(Repositorio almacen) {
        mRepositorio = almacen;
        mTopicObservable = new MutableLiveData<>();
        mSucesoObservable = new MutableLiveData<>();
        mEventoCambioSuceso = new MutableLiveData<>();
        mAvisosUI = new MutableLiveData<>();
        // Observers start with no warning instead of an empty value.
        mAvisosUI.setValue(new Evento<>(EstadoAvisos.SIN_AVISO));
        mEsNuevoSuceso = false;
    }


    /**
     * Runs on a worker thread, hence postValue; a non-success result leaves state and observables
     * untouched.
     */
    private void cambioEnTopic(Resource<Topic> topicResource) {
        if (topicResource.status == Status.SUCCESS) {
            mTopic = topicResource.data;
            mTopicObservable.postValue(mTopic);
            if (mTopic.getSucesos().size() == 0) {
                mAvisosUI.postValue(new Evento<>(EstadoAvisos.LISTA_SUCESOS_VACIA));
            } else {
                mAvisosUI.postValue(new Evento<>(EstadoAvisos.SIN_AVISO));
            }
        }
    }

    private void cambioEnSuceso(Resource<Suceso> sucesoResource) {
        if (sucesoResource.status == Status.SUCCESS) {
            // The topic comes from the saved suceso's parent, so the topic and suceso observables
            // reflect the stored result.
            mTopic = sucesoResource.data.getTopicPadre();
            mTopicObservable.postValue(mTopic);
            mSuceso = sucesoResource.data;
            mSucesoObservable.postValue(mSuceso);
            if (mTopic.getSucesos().size() == 0) {
                mAvisosUI.postValue(new Evento<>(EstadoAvisos.LISTA_SUCESOS_VACIA));
            } else {
                mAvisosUI.postValue(new Evento<>(EstadoAvisos.SIN_AVISO));
            }
        }
    }

    // **************** Acciones
    public void establecerTopic(Topic topic) {
        mTopic = topic;
        actualizarValorTopicYEstadoOK();
    }

    public Suceso getSuceso() {
        return mSuceso;
    }

    public void establecerSuceso(Suceso suceso) {
        // mSuceso is a new Suceso built from the argument, and later setters change it, while the
        // observable receives the argument itself.
        mSuceso = new Suceso(suceso);
        mSucesoObservable.setValue(suceso);
        mEsNuevoSuceso = false;
    }

    // **************** Observables
    public LiveData<Topic> obtenerTopicObservable() {
        return mTopicObservable;
    }

    public LiveData<Suceso> getSucesoObservable() {
        return mSucesoObservable;
    }

    public LiveData<Evento<Suceso>> getEventoCambioSucesoObservable() {
        return mEventoCambioSuceso;
    }

    // **************** Comandos
    public Date obtenerFechaInicio() {
        return mTopic.getFechaInicio();
    }

    public Date obtenerFechaFin() {
        return mTopic.getFechaFin();
    }

    /**
     * Both checks run on a copy first: setFechas may throw IllegalArgumentException and
     * verificarHorariosActividad may throw ColisionHorariosException. In either case mTopic stays
     * as it was and only a warning is emitted. When both pass, the dates are set on mTopic, saved
     * in the background and published.
     */
    public void establecerFechasActividad(Date fechaInicio, Date fechaFin) {
        try {
            Topic topic = new Topic(mTopic);
            topic.setFechas(fechaInicio, fechaFin);
            mRepositorio.verificarHorariosActividad(topic);
            mTopic.setFechas(fechaInicio, fechaFin);
            guardarTopicAsync(mTopic);
            actualizarValorTopicYEstadoOK();
        } catch (IllegalArgumentException e) {
            Log.e("TimetableAsistencia", "La fecha no es correcta", e);
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.FECHA_INCORRECTA));
        } catch (ColisionHorariosException e) {
            Log.e("TimetableAsistencia", "Hay colisión de horarios con " + e.getTopic().getNombre(), e);
            mNombreActividadHorarioCoincidente = e.getTopic().getNombre();
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.COLISION_HORARIOS));
        }
    }

    public void habilitarNuevasFechasActividad() {
        // Without dates, both start and end become the current moment, which goes through the same
        // checks.
        if (mTopic.tieneFechasDefinidas()) {
            actualizarValorTopicYEstadoOK();
        } else {
            Date hoy = Calendar.getInstance().getTime();
            establecerFechasActividad(hoy, hoy);
        }
    }

    public void eliminarFechasActividad() {
        // Null dates go through the same validation and saving path.
        establecerFechasActividad(null, null);
    }

    private void actualizarValorTopicYEstadoOK() {
        // Uses setValue, so callers must be on the main thread, unlike the posts from worker
        // threads.
        mTopicObservable.setValue(mTopic);
        if (mTopic.getSucesos().size() == 0) {
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.LISTA_SUCESOS_VACIA));
        } else {
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.SIN_AVISO));
        }
    }

    private void guardarTopicAsync(final Topic topic) {
        // The update result is not observed; the caller has already published mTopic.
        new Thread(() -> {
            DoUpdateTopic interactor = new DoUpdateTopic(mRepositorio);
            interactor.execute(topic);
        }).start();
    }

    public Suceso obtenerSucesoAEditar(int itemPosition) {
        // itemPosition indexes the topic's suceso list, and List.get throws
        // IndexOutOfBoundsException when it is out of range.
        return mTopic.getSucesos().get(itemPosition);
    }

    public void crearNuevoSuceso() {
        // The repository builds the new suceso for mTopic; it is linked to the topic and marked as
        // new, so saving adds it rather than updating.
        mSuceso = mRepositorio.crearSucesoNoCoincidente(mTopic);
        mSuceso.setTopicPadre(mTopic);
        mSucesoObservable.setValue(mSuceso);
        mEsNuevoSuceso = true;
    }

    /**
     * The list and the position are read on the calling thread, when the delete is requested.
     */
    public void borrarSuceso(final int posicion) {
        final Suceso suceso = mTopic.getSucesos().get(posicion);
        new Thread(() -> {
            // On success, cambioEnTopic publishes the topic returned by the delete.
            Resource<Topic> resultado = new DoDeleteSuceso(mRepositorio).execute(suceso);
            cambioEnTopic(resultado);
        }).start();
    }

    public void setHoraInicioFin(Date horaInicio, Date horaFin) {
        try {
            // The trial copy absorbs an IllegalArgumentException and leaves mSuceso unchanged;
            // publishing mSuceso again in the catch lets the view drop the rejected hours.
            Suceso prueba = new Suceso(mSuceso);
            prueba.setHoraInicioFin(horaInicio, horaFin);
            mSuceso.setHoraInicioFin(horaInicio, horaFin);
            mSucesoObservable.setValue(mSuceso);
        } catch (IllegalArgumentException e) {
            Log.e("TimetableAsistencia", "Hay colisión de horarios", e);
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.HORA_INCORRECTA));
            mSucesoObservable.setValue(mSuceso);
        }

    }

    public String getInfoSuceso() {
        return mSuceso.getInfo();
    }

    public void setInfoSuceso(String info) {
        // These setters change mSuceso without publishing it; the values wait until guardarSuceso.
        mSuceso.setInfo(info);
    }

    public List<String> getDiasSemana() {
        return mSuceso.getDiasSemana();
    }

    public void setDiasSemana(List<String> diasSemana) {
        mSuceso.setDiasSemana(diasSemana);
    }


    public LiveData<Evento<EstadoAvisos>> getAvisosUI() {
        return mAvisosUI;
    }

    public String getNombreActividadColision() {
        return mNombreActividadHorarioCoincidente;
    }


    public void guardarSuceso() {
        try {
            // A schedule collision stops the save before any thread starts and leaves a
            // COLISION_HORARIOS warning.
            mRepositorio.verificarCambioDeHorario(mSuceso);
            guardarSucesoAsync();
        } catch (ColisionHorariosException e) {
            Log.e("TimetableAsistencia", "Hay colisión de horarios con " + e.getTopic().getNombre(), e);
            mNombreActividadHorarioCoincidente = e.getTopic().getNombre();
            mAvisosUI.setValue(new Evento<>(EstadoAvisos.COLISION_HORARIOS));
        }
    }

    /**
     * mEsNuevoSuceso and mSuceso are read when the save is requested, not when the thread runs. The
     * change event is posted only after cambioEnSuceso has updated the topic and the suceso.
     */
    private void guardarSucesoAsync() {
        final boolean esNuevo = mEsNuevoSuceso;
        final Suceso suceso = mSuceso;
        new Thread(() -> {
            Resource<Suceso> resultado;
            if (esNuevo) {
                DoAddSuceso interactor = new DoAddSuceso(mRepositorio);
                resultado = interactor.execute(suceso);
            } else {
                DoUpdateSuceso interactor = new DoUpdateSuceso(mRepositorio);
                resultado = interactor.execute(suceso);
            }
            cambioEnSuceso(resultado);

            // A failed add or update posts no change event.
            if (resultado.status == Status.SUCCESS) {
                mEventoCambioSuceso.postValue(new Evento<>(resultado.data));
            }
        }).start();
    }

    /**
     * Warnings sent through mAvisosUI; LISTA_SUCESOS_VACIA is chosen whenever the topic has no
     * sucesos after a change.
     */
    public enum EstadoAvisos {
        SIN_AVISO,
        LISTA_SUCESOS_VACIA,
        FECHA_INCORRECTA,
        HORA_INCORRECTA,
        COLISION_HORARIOS
    }
}
