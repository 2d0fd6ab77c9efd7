package es.seldatro.android.asistencia.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import es.seldatro.android.asistencia.interactor.ConsultarGrupoEventos;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.EventInfoDistancia;
import es.seldatro.android.asistencia.modelo.ble.BeaconUserData;
import es.seldatro.android.asistencia.modelo.ble.EstadoBusquedaBLE;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.log.CrashLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * Componente que busca por BLE mensajes de asitencia de eventos cercanos
 */
public class BLEReceptorBeaconViewModel extends ViewModel {

    private final String TAG = "Asistencia";

    Repositorio mRepositorio;
    private BeaconManager beaconManager;
    private boolean mEstaBuscando;

    private final MutableLiveData<EstadoBusquedaBLE> mEstadoBusqueda;

    private final MediatorLiveData<Resource<List<EventInfoDistancia>>> mEventosObservables;
    private List<EventInfoDistancia> mEventosPresentes;
    private List<BeaconUserData> mBeaconsPresentes;
    private final ConsultarGrupoEventos mConsultarGrupoEventos;

    private boolean mEsBluetoothPermitido;
    private boolean mEstaLocalizacionHabilitada;

    private boolean mEsPrimerResultadoBusqueda;

    /**
     * Matches any beacon whose first identifier equals this UUID; the null second and third
     * identifiers accept any value.
     */
    private final Region mIBeaconBuscado = new Region("ibeacondatio", Identifier.parse("60e6d840-7d1f-40be-8d06-ecbf8cda7d07"), null, null);
    private Timer mTemporizadorBLE;

    public BLEReceptorBeaconViewModel(Repositorio repositorio) {
        mRepositorio = repositorio;
        mEstaBuscando = false;

        mEstadoBusqueda = new MutableLiveData<>();

        mEventosObservables = new MediatorLiveData<>();
        mEventosPresentes = new ArrayList<>();
        mBeaconsPresentes = new ArrayList<>();
        mConsultarGrupoEventos = new ConsultarGrupoEventos(repositorio);

        configurarEventosObservables();
    }

    /**
     * Configura los eventos observable de los cambios de la lista de eventos
     */
    private void configurarEventosObservables() {

        // Forwards each status from the event query. A SUCCESS with null data emits nothing, so
        // observers keep their previous value.
        mEventosObservables.addSource(mConsultarGrupoEventos.obtenerEventosObservables(), resource -> {
            switch (resource.status) {
                case LOADING:
                    mEventosObservables.setValue(Resource.loading(null));
                    break;
                case SUCCESS: {
                    if (resource.data != null) {
                        // Appends to the current mEventosPresentes. That list is replaced only in
                        // iniciarBusqueda, so matches accumulate over one search.
                        emparejarInfoEventosConBeacons(resource.data);
                        mEventosObservables.setValue(Resource.success(mEventosPresentes));
                    }
                }
                break;
                case ERROR:
                    mEventosObservables.setValue(Resource.error(resource.message, null));
            }
        });
    }

    /**
     * Relaciona los resultados obtenidos del servidor sobre los eventos con la lista de beacons
     * detectados en el interfaz BLE y crea una lista de informaciones completas de eventos presentes
     *
     * @param infoEventos información de los eventos obtenido del servidor
     */
    private void emparejarInfoEventosConBeacons(List<EventInfoBase> infoEventos) {

        // Each event takes the distance of the first beacon with the same attendance code. Events
        // with no detected beacon are left out.
        for (EventInfoBase info : infoEventos) {
            for (BeaconUserData beaconUserData : mBeaconsPresentes) {
                if (beaconUserData.getCodigoAsistenciaString().equals(info.getCodigoAsistencia())) {
                    mEventosPresentes.add(new EventInfoDistancia(info, beaconUserData.getDistancia()));
                    break;
                }
            }
        }
    }

    /**
     * Indica si se están buscando eventos alrededor
     *
     * @return true si se están buscando eventos, false si no
     */
    public synchronized boolean estaBuscando() {
        return mEstaBuscando;
    }

    /**
     * Obtiene el observable con el estado de la búsqueda de beacons de asistencia
     *
     * @return el livedata que reporta el estado de la búsqueda de beacon
     */
    public LiveData<EstadoBusquedaBLE> getEstadoBusquedaObservable() {
        return mEstadoBusqueda;
    }

    /**
     * Obtiene el observable con la lista de eventos asistencia observados
     *
     * @return el livedata que reporta los eventos de asistencia detectados
     */
    public LiveData<Resource<List<EventInfoDistancia>>> getEventosObservables() {
        return mEventosObservables;
    }

    /**
     * Define el estado inicial del Bluetooth y de la localización para poder utilizarlo desde el
     * view model
     *
     * @param hayPermisoBluetooth        true si hay permisos de Bluetooth, false si no
     * @param estaLocalizacionHabilitada true si la localización está activada, false si no
     */
    public void establecerEstadoInicialBluetooth(boolean hayPermisoBluetooth, boolean estaLocalizacionHabilitada) {

        mEsBluetoothPermitido = hayPermisoBluetooth;
        mEstaLocalizacionHabilitada = estaLocalizacionHabilitada;
    }

    /**
     * Comprueba si el estado del Bluetooth es el adecuado para iniciar una busqueda de beacons
     */
    private void comprobarEstadoBluetooth() {

        // Checks run in this order and only the first failing condition is reported: permission,
        // then location, then adapter presence, then adapter enabled.
        if (!mEsBluetoothPermitido) {
            mEstadoBusqueda.setValue(EstadoBusquedaBLE.DISPOSITIVO_SIN_PERMISOS);
        } else if (!mEstaLocalizacionHabilitada) {
            mEstadoBusqueda.setValue(EstadoBusquedaBLE.DISPOSITIVO_SIN_UBICACION);
        } else {

            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            EstadoBusquedaBLE estadoInicial;
            // Comprueba si ha integrado bluetooth
            if (mBluetoothAdapter == null) {
                // El dispositivo no dispone de bluetooth. No podrá obtener ningún evento
                estadoInicial = EstadoBusquedaBLE.DISPOSITIVO_SIN_BLUETOOTH;
                Log.e(TAG, "El dispositivo no tiene bluetooth");

            } else if (!mBluetoothAdapter.isEnabled()) {
                // El bluetooth no esta activo
                estadoInicial = EstadoBusquedaBLE.BLUETOOTH_NO_ACTIVO;
            } else {
                // Se dispone de todos los requerimientos para iniciar la búsqueda de eventos
                estadoInicial = EstadoBusquedaBLE.NO_INICIADA_BUSQUEDA;
            }

            mEstadoBusqueda.setValue(estadoInicial);
        }
    }

    /**
     * Inicia la búsqueda automática de beacons de asistencia y de las informaciones publicadas
     * por estos beacons
     *
     * @param application la aplicación para la que se obtiene el gestor de beacons
     * @see BLEReceptorBeaconViewModel#onBeaconsPresentes(Collection beacons)
     */
    public void iniciarBusqueda(Application application) {

        if (beaconManager != null) {
            return;
        }

        // Fresh lists keep results from an earlier search from carrying over. Observers get an
        // empty success list straight away.
        mBeaconsPresentes = new ArrayList<>();
        mEventosPresentes = new ArrayList<>();

        mEventosObservables.setValue(Resource.success(mEventosPresentes));

        comprobarEstadoBluetooth();

        // setValue is synchronous, so this reads the state comprobarEstadoBluetooth just set.
        // Scanning starts only when every requirement is met.
        if (mEstadoBusqueda.getValue() != EstadoBusquedaBLE.NO_INICIADA_BUSQUEDA) {
            Log.e(TAG, "No se puede iniciar la transmisión del código por bluetooth");
            return;
        }

        // A non-null manager means a search is already running, so a second call does not restart
        // scanning or the timer.
        if (beaconManager == null) {

            beaconManager = BeaconManager.getInstanceForApplication(application);

            // Clearing the parsers leaves only the iBeacon layout: matcher 0215, a 16-byte id1,
            // 2-byte id2 and id3, and the power byte at offset 24.
            beaconManager
                    .getBeaconParsers()
                    .clear();
            beaconManager
                    .getBeaconParsers()
                    .add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

            // Scans of 1100 ms with no pause between them give continuous scanning, with a ranging
            // callback about every 1.1 s.
            beaconManager.setForegroundScanPeriod(1100);
            beaconManager.setForegroundBetweenScanPeriod(0);

            //Abrimos los rangos del beacons Buscado
            iniciarBusquedaBeacons();
            Log.d(TAG, "Se conecta con el gestor de beacons");
        }
    }

    /**
     * Finaliza la búsqueda de beacons
     */
    public void finalizarBusqueda() {

        if (beaconManager != null) {
            try {
                beaconManager.stopRangingBeacons(mIBeaconBuscado);
                beaconManager.removeAllRangeNotifiers();
            } catch (Exception e) {
                CrashLogger.getInstance().exception(TAG, "Error al finalizar la búsqueda de beacons", e);
                Log.d(TAG, "Error", e);
            }

            // Nulling the manager makes the next iniciarBusqueda configure it again and start
            // ranging.
            beaconManager = null;
            setEstaBuscando(false);
            // postValue is used because this also runs on the timer thread.
            mEstadoBusqueda.postValue(EstadoBusquedaBLE.NO_INICIADA_BUSQUEDA);
            Log.i(TAG, "Fin de la búsqueda de eventos");
        }

        finalizarTemporizadorBusquedaBLE();
    }

    /**
     * Inicia la búsqueda de iBeacons de asistencia
     */
    private void iniciarBusquedaBeacons() {

        // The manager is shared per application, so earlier notifiers are removed to avoid
        // duplicate callbacks.
        beaconManager.removeAllRangeNotifiers();
        beaconManager.addRangeNotifier((beacons, region) -> {
            // Empty ranging batches are ignored and do not count as the discarded first result.
            if (beacons.size() > 0) {
                onBeaconsPresentes(beacons);
            }
        });

        beaconManager.startRangingBeacons(mIBeaconBuscado);
        // Set before any callback can arrive, so the first non-empty batch after a start is
        // dropped.
        mEsPrimerResultadoBusqueda = true;
        setEstaBuscando(true);
        // setValue requires the main thread, so iniciarBusqueda must be called from it.
        mEstadoBusqueda.setValue(EstadoBusquedaBLE.BUSCANDO);
        iniciarTemporizadorBusquedaBLE();

        Log.i(TAG, "Buscando eventos de asistencia...");
    }

    /**
     * Inicia el temporizador de finalización de búsqueda de eventos
     */
    private void iniciarTemporizadorBusquedaBLE() {

        // The timer runs its task once, on its own thread, after the configured duration.
        mTemporizadorBLE = new Timer("TemporizadorBLEAsistencia");

        long duracionBusqueda = obtenerDuracionBusquedaBeacons();
        mTemporizadorBLE.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "Se ha cumplido el tiempo de búsqueda de beacons");
                // finalizarBusqueda posts NO_INICIADA_BUSQUEDA just before this. If the main
                // thread has not dispatched it yet, LiveData delivers only the last posted value.
                BLEReceptorBeaconViewModel.this.finalizarBusqueda();
                // The outcome counts events matched with server data, not raw beacons detected.
                if (mEventosPresentes.size() > 0) {
                    mEstadoBusqueda.postValue(EstadoBusquedaBLE.BEACONS_PRESENTES);
                } else {
                    mEstadoBusqueda.postValue(EstadoBusquedaBLE.BEACONS_NO_PRESENTES);
                }
            }
        }, duracionBusqueda);
    }

    /**
     * Obtiene el tiempo en milisegundos configurado para la duración de la búsuqeda BLE
     *
     * @return el tiempo de búsqueda que está configurado en la configuración general
     */
    private long obtenerDuracionBusquedaBeacons() {
        // Falls back to 60 s when the setting is missing or not a number, since parseLong throws
        // NumberFormatException on null too. "45" gives 45000 ms.
        long segundos = 60;
        String tiempoBusqueda = mRepositorio.obtenerConfigGeneral().getValor("attendance.ble.seconds");
        try {
            segundos = Long.parseLong(tiempoBusqueda);
        } catch (NumberFormatException e) {
            Log.d(TAG, "Error", e);
        }

        // La duración viene en segundos y hay que transformarlo a milisegundos
        return segundos * 1000;
    }

    /**
     * Cancela el temporizador de finalización de búsqueda BLE
     */
    private void finalizarTemporizadorBusquedaBLE() {
        mTemporizadorBLE.cancel();
    }

    /**
     * Procesa los beacons obtenidos tras una búsqueda BLE con la finalidad de obtener, para cada
     * uno de los beacons válidos encontrados, información de los eventos que actualmente están en
     * marcha
     * <p>
     * Si un beacon ya ha sido procesado se excluye de la lista de beacons a procesar ya que se
     * pueden obtener multiple resultados de un mismo beacon en función de la distancia a la que
     * se encuentre el usuario desde el que se ha emitido
     * </p>
     *
     * @param beacons lista de beacons encontrados en la búsqueda
     */
    private void onBeaconsPresentes(Collection<Beacon> beacons) {

        Log.d(TAG, "Beacons detectados");
        // Se descarta el primer resultado de la búsqueda
        if (beacons.size() > 0 && mEsPrimerResultadoBusqueda) {
            mEsPrimerResultadoBusqueda = false;
            return;
        }

        List<BeaconUserData> beaconsParaVerificar = new ArrayList<>();
        for (Beacon iBeacon : beacons) {

            Log.d(TAG, "Encontrado iBeacon de seldatro a unos " + iBeacon.getDistance() + " metros de distancia aproximadamente.");

            // id2 and id3 are the 2-byte fields of the parser layout.
            byte[] desbloqueoParte1 = iBeacon.getId2().toByteArray();
            byte[] desbloqueoParte2 = iBeacon.getId3().toByteArray();

            try {
                BeaconUserData beaconUserData = new BeaconUserData(iBeacon.getId1().toString(), desbloqueoParte1, desbloqueoParte2);
                beaconUserData.setDistancia(iBeacon.getDistance());

                // Presence is judged against matched events; beacons already queried are not
                // queried again.
                if (esBeaconYaPresente(beaconUserData)) {
                    actualizarDistanciaBeacon(beaconUserData);
                    // Aunque el beacon ya se encuentre presente hay que notificar al observable
                    // para actualizar la lista de eventos y actualizar la distancia
                    mEventosObservables.setValue(Resource.success(mEventosPresentes));
                } else if (!esBeaconYaConsultado(beaconUserData)) {
                    Log.d(TAG, "Encontrado iBeacon de seldatro a unos " + iBeacon.getDistance() + " metros de distancia aproximadamente.");
                    beaconsParaVerificar.add(beaconUserData);
                }
            } catch (Exception e) {
                String fullMessage = String.format("Se ha encontrado un beacon con datos incorrectos [%02x %02x %02x %02x]",
                        desbloqueoParte1[0], desbloqueoParte1[1], desbloqueoParte2[0], desbloqueoParte2[1]);
                CrashLogger.getInstance().exception(TAG, fullMessage, e);
                Log.d(TAG, "Error", e);
            }
        }

        // Si se ha obtenido algún beacon a consultar en el servidor se actualizan los datos
        if (beaconsParaVerificar.size() > 0) {

            // Added before the query starts so that the SUCCESS handler can pair the returned
            // events with these beacons.
            mBeaconsPresentes.addAll(beaconsParaVerificar);

            // The server query runs off the main thread. Its result comes back through the source
            // registered in configurarEventosObservables.
            new Thread(() -> {
                List<String> codigosAsistencia = new ArrayList<>();
                for (BeaconUserData beaconUserData : beaconsParaVerificar) {
                    codigosAsistencia.add(beaconUserData.getCodigoAsistenciaString());
                }

                mConsultarGrupoEventos.consultarCodigosAsistencia(codigosAsistencia);
            }).start();
        }
    }

    /**
     * Verifica si un beacon ya se ha obtenido con anterioridad en alguna detección BLE e informacion
     * del evento se encuentra ya entre los eventos de asistencia presentes
     * <p>
     * Se emplea el código de asistencia de los eventos ya presentes para realizar el chequeo
     * </p>
     *
     * @param nuevoBeacon beacon procesado del mensaje BLE que se valida si esta ya dentro de los eventos disponibles
     * @return true si el beaconde ya se encuentra referenciado en la lista mEventosPresentes
     */
    private boolean esBeaconYaPresente(BeaconUserData nuevoBeacon) {

        String codigoAsistenciaBeacon = nuevoBeacon.getCodigoAsistenciaString();
        for (EventInfoDistancia eventoPresente : mEventosPresentes) {
            if (eventoPresente.getCodigoAsistencia().equals(codigoAsistenciaBeacon)) {
                return true;
            }
        }

        return false;
    }

    private boolean esBeaconYaConsultado(BeaconUserData nuevoBeacon) {
        String codigoAsistenciaBeacon = nuevoBeacon.getCodigoAsistenciaString();
        for (BeaconUserData beaconPresente : mBeaconsPresentes) {
            if (beaconPresente.getCodigoAsistenciaString().equals(codigoAsistenciaBeacon)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Actualiza la distancia de la información de un evento cuyo código de asistencia
     * coincide con el del beacon dado. Si no encuentra un evento con el código de asistencia del
     * del beacon entonces no ejecuta ninguna acción
     *
     * @param beaconActualizado los datos obtenidos del beacon
     */
    private void actualizarDistanciaBeacon(BeaconUserData beaconActualizado) {

        for (EventInfoDistancia eventoPresente : mEventosPresentes) {

            if (eventoPresente.getCodigoAsistencia().equals(beaconActualizado.getCodigoAsistenciaString())) {
                // Updates the event in place, so observers get the same list object with changed
                // distances.
                eventoPresente.setDistanciaEstimadaBLE(beaconActualizado.getDistancia());
                break;
            }
        }
    }

    @Override
    protected void onCleared() {

        // Does nothing when no search is running. finalizarBusqueda cancels the timer again, and
        // repeated cancels have no effect.
        if (estaBuscando()) {
            finalizarTemporizadorBusquedaBLE();
            finalizarBusqueda();
        }
    }

    /**
     * Establece si el estado interno y accesible desde la UI indica que se esta o no lanzando la búsqueda
     *
     * @param estaBuscando nuevo estado de la búsqueda de beacons
     */
    private synchronized void setEstaBuscando(boolean estaBuscando) {
        // Synchronized because the timer thread writes this flag and the main thread reads it.
        mEstaBuscando = estaBuscando;
    }
}
