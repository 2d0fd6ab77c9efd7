/*
 * Fetches the user's role and then the app configuration from the backend, reporting the outcome
 * through one LiveData. execute marks it loading and sends the device in the add-member request.
 * That request's success callback stores the role and only then asks for the general parameters,
 * whose success converts them and saves them on a new thread that finally posts success carrying
 * the role. Either request failing sets an error instead, so observers see loading followed by a
 * success or an error.
 */
package es.seldatro.android.asistencia.interactor;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import es.seldatro.android.asistencia.modelo.Device;
import es.seldatro.android.asistencia.modelo.GeneralParams;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.network.mappers.ConversorBackendParams;
import es.seldatro.android.asistencia.network.objects.AddMemberResponse;
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend;
import es.seldatro.android.asistencia.network.task.IAddMemberTask;
import es.seldatro.android.asistencia.network.task.IGetParamsTask;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.network.objects.ErrorResponse;
import es.seldatro.android.commons.utils.livedata.Resource;

public class SolicitarConfigBackend extends UseCase<Void, Void>{

    private Device mDevice;
    private final ClienteBackendAsistencia mClienteBackend;
    // Resultado de la solicitud de configuración de la app
    private final MutableLiveData<Resource<String>> mConfig;

    /**
     * The role is set by the add-member callback and read later by the save thread; it stays null
     * if that callback receives a null result, and then success carries null.
     */
    private String mRolUsuario;

    public SolicitarConfigBackend(Repositorio repositorio, Device device) {
        super(repositorio);

        mClienteBackend = repositorio.getClienteBackend();
        mConfig = new MutableLiveData<>();
        mDevice = device;
    }

    public LiveData<Resource<String>> getConfigObservable() {
        return mConfig;
    }

    @Override
    public Void execute(Void v) {
        // Loading is published before any request so observers can show progress; setValue must be
        // called on the main thread, so execute is expected to run there.
        mConfig.setValue(Resource.loading(null));
        solicitarRolUsuarioAlBackend();
        return null;
    }

    private void solicitarRolUsuarioAlBackend() {
        Log.d(TAG, "Se solicita el rol del usuario al servidor");

        // The listener is registered on the client before the request starts so the add-member
        // response reaches the callbacks below.
        mClienteBackend.setAddMemberTaskListener(crearAddMemberTaskListener());
        // Solicita al servidor el alta de un dispositivo en la aplicación (miembro del evento) o bien
        // obtener su rol si ya estaba registrado.
        mClienteBackend.doAddMemberAsync(mDevice);
    }

    @NonNull
    private IAddMemberTask.Listener crearAddMemberTaskListener() {
        return new IAddMemberTask.Listener() {

            @Override
            public void onAddMemberCompleted(AddMemberResponse result) {
                Log.d(TAG, "Se ha recibido el rol del usuario correctamente");

                // A null result still continues to the configuration request; only the role is
                // left unset.
                if (result != null) {
                    mRolUsuario = result.getRole();
                    Log.i(TAG, "El servidor informa que el rol del usuario es " + mRolUsuario);
                }

                // Ahora solicitamos al servidor la configuración
                solicitarConfigAlBackend();
            }

            @Override
            public void onAddMemberError(ErrorResponse errorResponse) {
                Log.e(TAG, "Se ha producido un error al solicitar el rol del usuario al servidor");
                // Without an error object a fixed message is used, so observers still get an error
                // state.
                if (errorResponse != null) {
                    mConfig.setValue(Resource.error(errorResponse.getMensajeCompleto(), null));
                }
                else {
                    mConfig.setValue(Resource.error("Error desconocido", null));
                }
            }
        };
    }

    private void solicitarConfigAlBackend() {
        Log.d(TAG, "Se solicita la configuración de la aplicación al servidor");

        mClienteBackend.setGetParamsTaskListener(crearGetParamsTaskLister());
        mClienteBackend.doGetParamsAsync();
    }

    @NonNull
    private IGetParamsTask.Listener crearGetParamsTaskLister() {
        return new IGetParamsTask.Listener() {
            @Override
            public void onGetCompleted(GeneralParamsBackend generalParamsBackend) {
                Log.d(TAG, "Se ha recibido información de configuración del servidor correctamente");
                // Se obtienen los datos y se actualiza la bbdd
                GeneralParams configGeneral = ConversorBackendParams.convertirDeBackend(generalParamsBackend);
                // Saving runs on its own thread, and success is reported only after the
                // configuration is stored, so observers reading it afterwards find it saved.
                guardarConfigGeneralAsync(configGeneral);
            }

            @Override
            public void onGetError(ErrorResponse errorResponse) {
                Log.e(TAG, "Se ha producido un error al solicitar datos de configuración al servidor");
                // Al recibir el evento notificamos a través de LiveData que se ha producido un error
                mConfig.setValue(Resource.error(errorResponse.getMensajeCompleto(), null));
            }
        };
    }

    private void guardarConfigGeneralAsync(final GeneralParams config) {
        // postValue is used inside the thread because setValue may only be called on the main
        // thread.
        Thread asyncSaveConfigThread = new Thread(() -> {
            // Guarda la configuración general en el repositorio
            mRepositorio.guardarConfigGeneral(config);

            // Notifica el rol del usuario a través de LiveData
            mConfig.postValue(Resource.success(mRolUsuario));
        });

        asyncSaveConfigThread.start();
    }
}
