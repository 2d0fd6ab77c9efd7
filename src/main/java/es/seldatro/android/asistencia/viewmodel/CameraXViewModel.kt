/*
 * Holds camera state shared between screens. It lazily obtains the CameraX ProcessCameraProvider
 * and exposes it as LiveData, and it publishes Evento-wrapped signals for starting the camera and
 * for a read QR text. Callers post through bindAllCameraUseCases and establecerCodigoQRLeido, and
 * observers read the matching read-only LiveData.
 */
package es.seldatro.android.asistencia.viewmodel

import android.app.Application
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.seldatro.android.commons.utils.livedata.Evento
import java.util.concurrent.ExecutionException

class CameraXViewModel(application: Application) : AndroidViewModel(application) {
    private var cameraProviderLiveData: MutableLiveData<ProcessCameraProvider>? = null
    private val eventoInicioCamara = MutableLiveData<Evento<Boolean>>()
    private val codigoQRLeido = MutableLiveData<Evento<String>>()
    val eventBindUsesObservable : LiveData<Evento<Boolean>>
        get() = eventoInicioCamara
    val codigoQRLeidoObservable : LiveData<Evento<String>> = codigoQRLeido

    val processCameraProvider: LiveData<ProcessCameraProvider>
        get() {
            // The first access creates the LiveData and requests the provider; later accesses
            // return that same instance.
            if (cameraProviderLiveData == null) {
                cameraProviderLiveData = MutableLiveData()
                val cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication())
                // The listener runs on the main executor, which setValue requires; on failure the
                // error is only logged and the LiveData stays empty.
                cameraProviderFuture.addListener({
                    try {
                        cameraProviderLiveData!!.setValue(cameraProviderFuture.get())
                    } catch (e: ExecutionException) {
                        Log.e(TAG, "Unhandled exception", e)
                    } catch (e: InterruptedException) {
                        Log.e(TAG, "Unhandled exception", e)
                    }
                }, ContextCompat.getMainExecutor(getApplication()))
            }
            return cameraProviderLiveData!!
        }


    fun establecerCodigoQRLeido(codigoQR: String){
        // Assigning value is a main-thread LiveData call, so this must be invoked from the main
        // thread.
        codigoQRLeido.value = Evento(codigoQR)
    }

    fun bindAllCameraUseCases() {
        Log.d(TAG, "Se activa la cámara")
        // Only signals observers to start the camera; the binding itself happens wherever this
        // event is observed.
        eventoInicioCamara.value = Evento(true)
    }

    companion object {
        private const val TAG = "CameraXViewModel"
    }
}
