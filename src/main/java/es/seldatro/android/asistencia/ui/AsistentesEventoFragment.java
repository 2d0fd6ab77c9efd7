/*
 * Shows the attendees of an event as one list that merges who has checked in with who is enrolled,
 * under a title counting check-ins against the merged total. onCreateView wires the list, adapter,
 * empty view and title. onActivityCreated then reads the current values of the activity-scoped
 * AsistenciaAutoViewModel once and fills the list only when both results succeeded. When opened
 * from a running event it also watches for the event being closed; on close it stops any BLE code
 * broadcast, ends the event timer and navigates to the end-of-event screen.
 */
package es.seldatro.android.asistencia.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.asistente.AsistentesEventoAdapter;
import es.seldatro.android.asistencia.databinding.FragmentAsistentesEventoBinding;
import es.seldatro.android.asistencia.modelo.AsistenciaInfo;
import es.seldatro.android.asistencia.modelo.EnrollmentAsistente;
import es.seldatro.android.asistencia.modelo.EventInfoBase;
import es.seldatro.android.asistencia.modelo.PosibleAsistente;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.List;

import timber.log.Timber;

public class AsistentesEventoFragment extends Fragment {

    /**
     * Built with the shared ColorViewModel and reused for every refresh; onConfigurationChanged
     * relies on onCreateView having set it.
     */
    private AsistentesEventoAdapter mRegistrosAdapter;
    private View emptyView;
    private RecyclerView mVistaAsistentes;
    private ColorViewModel colorViewModel;
    private TextView textViewAsistentes;

    private static final String TAG = "Asistencia";

    private AsistenciaAutoViewModel mViewModel;
    /**
     * Read from the fragmentoOrigen argument; only FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA enables
     * watching for the event close, and a missing argument falls back to the historic-events
     * value.
     */
    private int mFragmentoOrigen;

    private static final int FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA = 0;
    private static final int FRAGMENTO_ORIGEN_HISTORICO_EVENTOS = 1;

    public AsistentesEventoFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAsistentesEventoBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_asistentes_evento, container, false);

        // Obtained before configurarVistaRegistros because the adapter is constructed with it;
        // scoping it to the activity gives every fragment in that activity the same palette
        // instance.
        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        configurarVistaRegistros(binding.getRoot());
        // Scoped to the activity through the shared factory, so this is the same instance other
        // screens in the activity use for the event's attendance data.
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        // Configurar la vista emptyView con el mensaje y la imagen adecuados
        emptyView = binding.getRoot().findViewById(R.id.layout_empty);
        AppCompatTextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(getString(R.string.sin_asistentes_registrados));

        AppCompatImageView emptyImage = binding.getRoot().findViewById(R.id.empty_image);
        emptyImage.setImageResource(R.drawable.ic_attendee);

        mFragmentoOrigen = getArguments().getInt("fragmentoOrigen", FRAGMENTO_ORIGEN_HISTORICO_EVENTOS);

        textViewAsistentes = binding.textViewAsistentes;

        return binding.getRoot();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Rebinds every row so the adapter redraws them for the new configuration without
        // reloading any data.
        mRegistrosAdapter.notifyDataSetChanged();
    }

    private void configurarVistaRegistros(View root) {
        mVistaAsistentes = root.findViewById(R.id.id_lista_asistentes_evento);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mVistaAsistentes.setLayoutManager(mLayoutManager);
        mRegistrosAdapter = new AsistentesEventoAdapter(colorViewModel);
        mVistaAsistentes.setAdapter(mRegistrosAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AsistenciaAutoViewModel viewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // The values are read once, not observed, so the list shows whatever the view model
        // already holds; a null value or any status other than SUCCESS on either one leaves the
        // list as it was.
        Resource<List<AsistenciaInfo>> asistenciasEvento = viewModel.getAsistenciasEvento().getValue();
        Resource<List<EnrollmentAsistente>> inscritosEvento= viewModel.getInscritosEvento().getValue();

        if (inscritosEvento != null && asistenciasEvento != null) {
            if (asistenciasEvento.status == Status.SUCCESS && inscritosEvento.status == Status.SUCCESS) {
                actualizarListaRegistros(asistenciasEvento.data, inscritosEvento.data);
            }
        }

        if (mFragmentoOrigen == FRAGMENTO_ORIGEN_EVENTO_EN_MARCHA) { // Si se muestra para un evento en marcha, se tienen que observar cuando se cierre el evento
            observarCierreEvento();
        }
    }

    /**
     * Switches between the empty view and the list and, when there is something to show, hands the
     * adapter the view model's merge of both lists. For example, 3 attendances merged into 5
     * possible attendees set the title to the title string followed by (3/5). Both lists must be
     * non-null.
     */
    private void actualizarListaRegistros(List<AsistenciaInfo> listaAsistencias, List<EnrollmentAsistente> listaInscritos) {
        if (listaAsistencias.isEmpty() && listaInscritos.isEmpty()) { // Mostrar emptyView si no hay asistentes ni inscritos en el evento
            emptyView.setVisibility(View.VISIBLE);
            mVistaAsistentes.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE); // Ocultar emptyView si hay asistentes o inscritos en el evento
            mVistaAsistentes.setVisibility(View.VISIBLE);
            List<PosibleAsistente> listaMergeada = mViewModel.mergearListaInscritosAsistentes(listaAsistencias, listaInscritos);
            mRegistrosAdapter.establecerRegistros(listaMergeada);
            mVistaAsistentes.setAdapter(mRegistrosAdapter);
            String tituloAsistentes = getString(R.string.text_titulo_asistentes_evento) + " (" + listaAsistencias.size() + "/" + listaMergeada.size() + ")";
            textViewAsistentes.setText(tituloAsistentes);
        }
    }

    /**
     * Observing with the view's lifecycle stops the callback once the view is destroyed, so
     * requireView in mostrarFinEventoTrasCierre has a view to find the NavController from. Only a
     * non-null content from getContenidoSiEventoNoProcesado with SUCCESS status leads to the
     * end-of-event screen.
     */
    private void observarCierreEvento() {
        mViewModel.getEventoCerrado().observe(getViewLifecycleOwner(), cierreEventoEventual -> {
            Resource<EventInfoBase> cierreEvento  = cierreEventoEventual.getContenidoSiEventoNoProcesado();
            if (cierreEvento != null) {
                if (cierreEvento.status == Status.SUCCESS) {
                    Log.d(TAG, "Se notifica el cierre del evento desde el backend en la lista de asistentes");
                    mostrarFinEventoTrasCierre();
                }
            }
        });
    }

    /**
     * Stops the BLE broadcast and the event timer before leaving, so neither keeps running once
     * the end-of-event screen replaces this one.
     */
    private void mostrarFinEventoTrasCierre() {
        finalizarTransmisionCodigoPorBLE();
        mViewModel.finalizarTemporizacionEvento();
        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_asistentes_evento_to_navigation_fin_evento);
    }

    private void finalizarTransmisionCodigoPorBLE() {
        BLEEmisorBeaconViewModel bleEmisorBeaconViewModel =
                new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                        .get(BLEEmisorBeaconViewModel.class);
        // Emission is stopped only if the activity-scoped beacon view model reports it is
        // transmitting, so closing an event that used no BLE does nothing here.
        if (bleEmisorBeaconViewModel.estaTransmitiendo()) {
            Log.d(TAG, "Se termina la emisión del código por Bluetooth desde lista de asistentes");
            bleEmisorBeaconViewModel.finalizarEmision();
        }
    }
}
