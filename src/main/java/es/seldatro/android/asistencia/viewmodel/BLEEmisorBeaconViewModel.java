/*
 * Advertises an attendance code as a Bluetooth LE beacon and publishes each transmission state
 * through LiveData. comprobarEstadoBluetooth picks a state from the permission and location flags
 * that establecerEstadoBluetooth stores and from the default adapter. iniciarEmision builds a
 * beacon and starts a BeaconTransmitter only when that state is SIN_INICIAR. The advertising
 * callback then sets TRANSMITIENDO or ERROR_TRANSMISION. finalizarEmision, which onCleared also
 * calls, stops the transmitter and goes back to SIN_INICIAR. A non-null mBeaconTransmitter marks
 * an emission that has been started.
 */
package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.modelo.ble.BeaconUserData;
import es.seldatro.android.asistencia.modelo.ble.EstadoTransmisionBLE;
import es.seldatro.android.asistencia.repositorio.Repositorio;

import java.util.Collections;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;

public class BLEEmisorBeaconViewModel extends ViewModel {

    private static final String TAG = "Asistencia";

    private final MutableLiveData<EstadoTransmisionBLE> mEstado = new MutableLiveData<>();

    /**
     * Non-null from the call to startAdvertising until finalizarEmision; iniciarEmision uses this
     * to refuse a second emission.
     */
    private BeaconTransmitter mBeaconTransmitter;
    /**
     * Read and written only through synchronized methods, because the advertising callback also
     * sets it.
     */
    private boolean mEstaTransmitiendo = false;
    private boolean mEsBluetoothPermitido;
    private boolean mEstaLocalizacionHabilitada;


    public BLEEmisorBeaconViewModel (final Repositorio repositorio) {
        // The config value counts as enabled only when it equals "true"; a missing key or any
        // other value means location is not required.
        String valor = repositorio.obtenerConfigGeneral().getValor("attendance.location_ip.enabled");
        if (valor != null) {
            comprobarEstadoBluetooth(valor.equals("true"));
        } else {
            comprobarEstadoBluetooth(false);
        }
    }

    public LiveData<EstadoTransmisionBLE> getEstadoTransmisionObservable() {
        return mEstado;
    }

    /**
     * Becomes true only after the advertising callback reports success, not when iniciarEmision
     * returns.
     */
    public synchronized boolean estaTransmitiendo() {
        return mEstaTransmitiendo;
    }

    // -- BEACON -- //
    private static final String APP_BEACON_BASE_UUID = "60e6d840-7d1f-40be-8d06-ecbf8cda7d07"; // UUID de nuestra app
    /**
     * Pairs the fixed app UUID with the attendance code; BeaconUserData supplies the major and
     * minor values used in the beacon.
     */
    private BeaconUserData crearDatosBeacon (final int codigoAsistencia) {
        return new BeaconUserData(APP_BEACON_BASE_UUID, codigoAsistencia);
    }

    /**
     * Only stores the flags; nothing is published until comprobarEstadoBluetooth runs again, as it
     * does at the start of iniciarEmision.
     */
    public void establecerEstadoBluetooth (boolean hayPermisoBluetooth, boolean estaLocalizacionHabilitada) {
        mEsBluetoothPermitido = hayPermisoBluetooth;
        mEstaLocalizacionHabilitada = estaLocalizacionHabilitada;
    }

    private void comprobarEstadoBluetooth (Boolean locationIPEnabled) {
        EstadoTransmisionBLE nuevoEstado;
        // Only when the location flag is on is disabled location treated as blocking, and only on
        // API levels where BLE needs it.
        if (locationIPEnabled) {
            if (!mEsBluetoothPermitido) {nuevoEstado = EstadoTransmisionBLE.DISPOSITIVO_SIN_PERMISOS;
            } else if (!mEstaLocalizacionHabilitada && esUbicacionNecesariaParaUsoBLE()) { nuevoEstado = EstadoTransmisionBLE.DISPOSITIVO_SIN_UBICACION;
            } else {
                // A null default adapter means the device has no Bluetooth hardware.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    nuevoEstado = EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH;
                    Log.e(TAG, "El dispositivo no tiene bluetooth");
                } else if (!bluetoothAdapter.isEnabled()) {
                    nuevoEstado = EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO;
                } else {
                    nuevoEstado = EstadoTransmisionBLE.SIN_INICIAR;
                }
            }
        } else {
            // Without the location flag the checks are the same except that location is ignored.
            if (!mEsBluetoothPermitido) { nuevoEstado = EstadoTransmisionBLE.DISPOSITIVO_SIN_PERMISOS;
            } else {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter == null) {
                    nuevoEstado = EstadoTransmisionBLE.DISPOSITIVO_SIN_BLUETOOTH;
                    Log.e(TAG, "El dispositivo no tiene bluetooth");
                } else if (!bluetoothAdapter.isEnabled()) {
                    nuevoEstado = EstadoTransmisionBLE.BLUETOOTH_NO_ACTIVO;
                } else {
                    nuevoEstado = EstadoTransmisionBLE.SIN_INICIAR;
                }
            }
        }

        // setValue publishes the state at once, so iniciarEmision can read it back on the next
        // line; this must run on the main thread.
        mEstado.setValue(nuevoEstado);
    }

    /**
     * True below Android 12 (API S).
     */
    private boolean esUbicacionNecesariaParaUsoBLE() {
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }

    public void iniciarEmision(Application application, final int codigoAsistencia, Boolean locationIPEnabled) {
        if (mBeaconTransmitter != null) {
            Log.d(TAG, "Ya se estaba transmitiendo un beacon");
            return;
        }

        comprobarEstadoBluetooth(locationIPEnabled);
        // Anything other than SIN_INICIAR leaves the published blocking state in place and starts
        // nothing.
        if (mEstado.getValue() != EstadoTransmisionBLE.SIN_INICIAR) {
            Log.e(TAG, "No se puede iniciar la transmisión del código por bluetooth");
            return;
        }

        BeaconUserData datosBeacon = crearDatosBeacon(codigoAsistencia);
        String beaconUserUUID = datosBeacon.getUuid();


        // UUID, Major y Minor del beacon de la app
        Beacon beacon = new Beacon.Builder()
                .setId1(beaconUserUUID)
                .setId2(datosBeacon.getMajor())
                .setId3(datosBeacon.getMinor())
                .setManufacturer(76)
                .setTxPower(-59)
                .setDataFields(Collections.singletonList(0L))
                .build();

        // The layout's byte ranges must match the beacon fields set above: one identifier, two
        // short identifiers and a power byte.
        BeaconParser beaconParser = new BeaconParser()
                .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
        // Assigned before advertising starts, so a repeated call is rejected even while the start
        // is still pending.
        mBeaconTransmitter = new BeaconTransmitter(application, beaconParser);
        mBeaconTransmitter.startAdvertising(beacon, new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                Log.i(TAG, "Transmitiendo código de asistencia por BLE");
                mEstado.setValue(EstadoTransmisionBLE.TRANSMITIENDO);
                // The flag becomes true only after the start succeeds. onCleared checks
                // mBeaconTransmitter, not this flag.
                setEstaTransmitiendo(true);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                Log.e(TAG, "Se ha producido un error al transmitir el código de asistencia por BLE. Error " + errorCode);
                // On failure mBeaconTransmitter stays non-null, so a new iniciarEmision is refused
                // until finalizarEmision clears it.
                mEstado.setValue(EstadoTransmisionBLE.ERROR_TRANSMISION);
                setEstaTransmitiendo(false);
            }
        });
    }

    /**
     * Does nothing if no emission was started; otherwise stops advertising and clears the
     * transmitter so a new emission can start.
     */
    public void finalizarEmision() {
        if (mBeaconTransmitter != null) {
            Log.i(TAG, "Fin de la transmisión del código de asistencia por BLE");
            mBeaconTransmitter.stopAdvertising();
            mBeaconTransmitter = null;

            mEstado.setValue(EstadoTransmisionBLE.SIN_INICIAR);
            setEstaTransmitiendo(false);
        }
    }

    @Override
    protected void onCleared() {
        // Stops a running advertisement when the ViewModel is destroyed, so it does not continue
        // once the screen is gone.
        if (mBeaconTransmitter != null) {
            Log.d(TAG, "Se finaliza la emisión del Bluetooth al finalizar el viewmodel");
            finalizarEmision();
        }
    }

    private synchronized void setEstaTransmitiendo(boolean estaTransmitiendo) {
        mEstaTransmitiendo = estaTransmitiendo;
    }
}
