/*
 * Builds each attendance-screen ViewModel from one shared Repositorio. That Repositorio joins a
 * RepositorioDB and a VisorTopics, and the automatic-attendance screen also gets a Device made by
 * DeviceFactory. The companion getInstance keeps a single factory, so the repository and device
 * are built once on the first call, and later Application arguments are not used. create tests the
 * requested class against each known ViewModel class in turn and throws IllegalArgumentException
 * for any other.
 */
package es.seldatro.android.asistencia.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import es.seldatro.android.asistencia.modelo.Device
import es.seldatro.android.asistencia.modelo.DeviceFactory
import es.seldatro.android.asistencia.repositorio.Repositorio
import es.seldatro.android.asistencia.repositorio.RepositorioDB
import es.seldatro.android.asistencia.visor.VisorTopics

/**
 * [ViewModelProvider.Factory] que proporciona las instancias especificas de cada ViewModel
 */
class ViewModelFactory private constructor(application: Application) : ViewModelProvider.Factory {
    /**
     * Built once in init, and only AsistenciaAutoViewModel receives it.
     */
    private val mDevice: Device
    /**
     * It is lateinit because initRepositorio assigns it rather than the declaration; init calls
     * initRepositorio before anything can read it.
     */
    private lateinit var mRepositorio: Repositorio

    init {
        initRepositorio(application)
        mDevice = DeviceFactory(application).crearDevice()
    }

    private fun initRepositorio(context: Context) {
        val db = RepositorioDB(context)
        val topics = VisorTopics()
        mRepositorio = Repositorio(db, topics)
    }

    /**
     * Returns the same Repositorio instance that every repository-based ViewModel from create
     * receives, so callers share their data source.
     */
    fun obtenerRepositorioAsistencia(): Repositorio {
        return mRepositorio
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel
        // Branch order decides ties: a requested class that several listed classes can be assigned
        // to gets the first match, e.g. asking for ViewModel itself yields an
        // AsistenciaAutoViewModel.
        if (modelClass.isAssignableFrom(AsistenciaAutoViewModel::class.java)) {
            viewModel = AsistenciaAutoViewModel(mRepositorio, mDevice)
        } else if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
            viewModel = HistoryViewModel(mRepositorio)
        } else if (modelClass.isAssignableFrom(TimetableViewModel::class.java)) {
            viewModel = TimetableViewModel(mRepositorio)
        } else if (modelClass.isAssignableFrom(AsistenciaManualViewModel::class.java)) {
            viewModel = AsistenciaManualViewModel(mRepositorio)
        } else if (modelClass.isAssignableFrom(BLEEmisorBeaconViewModel::class.java)) {
            viewModel = BLEEmisorBeaconViewModel(mRepositorio)
        } else if (modelClass.isAssignableFrom(BLEReceptorBeaconViewModel::class.java)) {
            viewModel = BLEReceptorBeaconViewModel(mRepositorio)
        } else if (modelClass.isAssignableFrom(TerminosCondicionesViewModel::class.java)) {
            viewModel = TerminosCondicionesViewModel(mRepositorio)
        } else if (modelClass.isAssignableFrom(AsistenciaResumenViewModel::class.java)) {
            // This is the only ViewModel built without the repository.
            viewModel = AsistenciaResumenViewModel()
        } else {
            throw IllegalArgumentException("ViewModel class desconocida")
        }

        return viewModel as T
    }

    companion object {
        /**
         * Null until the first getInstance call, after which it holds the factory returned by
         * every later call.
         */
        private var mInstance: ViewModelFactory? = null

        @JvmStatic
        fun getInstance(application: Application): ViewModelFactory {
            if (mInstance == null) {
                mInstance = ViewModelFactory(application)
            }
            return mInstance!!
        }
    }
}
