/*
 * Shows the latest attendance records in a RecyclerView, or an empty-state panel whose text and
 * image depend on the app user type. onCreateView inflates the data-bound layout, fills in the
 * empty panel and creates the adapter. onActivityCreated then subscribes to the HistoryViewModel
 * records and requests them for the user type, so the list changes only on SUCCESS results.
 * Tapping a row hands the matching record to an activity-scoped AsistenciaResumenViewModel and
 * navigates to the summary screen.
 */
package es.seldatro.android.asistencia.ui.history;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.asistencias.RegistrosAsistenciaAdapter;
import es.seldatro.android.asistencia.databinding.HistoryFragmentBinding;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.HistoryViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Status;

import java.util.List;

import timber.log.Timber;

/**
 * Fragmento que muestra el historial de marcaje del usuario.
 * <p>
 * Muestra los últimos registros de asistencia. El usuario puede pulsar en uno de ellos para
 * visualizar la pantalla de resumen.
 */
public class HistoryFragment extends Fragment {

    /**
     * Created in configurarVistaRegistros during onCreateView; later callbacks such as
     * onConfigurationChanged and actualizarListaRegistros assume it already exists.
     */
    private RegistrosAsistenciaAdapter mRegistrosAdapter;
    private RecyclerView               mVistaRegistros;
    private HistoryViewModel           mViewModel;
    /**
     * Activity-scoped instance shared by the layout binding and the adapter, so both read the same
     * colours.
     */
    private ColorViewModel             colorViewModel;
    /**
     * Shown instead of the list whenever the received record list is null or empty.
     */
    private ConstraintLayout           emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final HistoryFragmentBinding binding  = DataBindingUtil.inflate(inflater, R.layout.history_fragment, container, false);
        final View                   bindView = binding.getRoot();
        // The field must be assigned here, before configurarVistaRegistros runs, because that
        // method passes the same ColorViewModel to the adapter.
        binding.setColorViewModel(colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class));
        // Binding expressions backed by LiveData only update with a lifecycle owner set; the view
        // lifecycle stops those updates once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Uses the same factory and activity scope as onActivityCreated, so both lookups return
        // the same AsistenciaAutoViewModel instance.
        AsistenciaAutoViewModel asistenciaAutoViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        emptyView = bindView.findViewById(R.id.layout_empty);
        AppCompatImageView emptyImage = binding.getRoot().findViewById(R.id.empty_image);
        AppCompatTextView  emptyText  = emptyView.findViewById(R.id.empty_text);
        // Organizer users get the "no scheduled activities" text and icon, and every other user
        // type gets the "no attendance records" text and history icon.
        if (asistenciaAutoViewModel.mTipoUsuario.equals(TipoUsuario.USUARIO_ORGANIZADOR)) {
            emptyText.setText(getString(R.string.sin_actividades_programadas));
            emptyImage.setImageResource(R.drawable.ic_empty_activities);
        } else {
            emptyText.setText(getString(R.string.sin_registros_asistencia));
            emptyImage.setImageResource(R.drawable.ic_menu_history);
        }
        configurarVistaRegistros(bindView);
        return bindView;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Rebinds the rows after a configuration change, such as a rotation.
        mRegistrosAdapter.notifyDataSetChanged();
    }

    private void configurarVistaRegistros(View rootView) {
        mVistaRegistros = (RecyclerView) rootView.findViewById(R.id.id_lista_historicos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mVistaRegistros.setLayoutManager(layoutManager);
        mRegistrosAdapter = new RegistrosAsistenciaAdapter(colorViewModel);
        mVistaRegistros.setAdapter(mRegistrosAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity scope keeps the loaded records available to mostrarDetallesRegistro, which
        // reads them back by position.
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(HistoryViewModel.class);
        // Observar los registros de asistencia.
        mViewModel.getGrupoAsistenciasObservable().observe(getViewLifecycleOwner(), resource -> {
            // LOADING and ERROR results are ignored, so the list or empty panel keeps whatever it
            // last showed.
            if (resource.status == Status.SUCCESS) {
                actualizarListaRegistros(resource.data);
            }
        });
        final AsistenciaAutoViewModel asistenciaViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        final TipoUsuario             tipoUsuario         = asistenciaViewModel.obtenerTipoUsuarioDeApp();
        // The request is made after the observer is attached, so its SUCCESS result reaches
        // actualizarListaRegistros.
        mViewModel.solicitarUltimosRegistros(tipoUsuario);
    }

    private void actualizarListaRegistros(List<RegistroAsistencia> lista) {
        // A null list and an empty list are treated alike and both show the empty panel.
        if (lista != null && !lista.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            mVistaRegistros.setVisibility(View.VISIBLE);
            // Actualizar la colección de registros del adaptador.
            mRegistrosAdapter.establecerRegistros(lista);
            // The adapter is attached again and the click listener set again on every successful
            // update.
            mVistaRegistros.setAdapter(mRegistrosAdapter);
            mRegistrosAdapter.setOnClickListener(this::mostrarDetallesRegistro);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            mVistaRegistros.setVisibility(View.GONE);
        }
    }

    /**
     * Muestra los detalles del registro de asistencia correspondiente a la vista pulsada.
     * @param vista Vista seleccionada
     */
    private void mostrarDetallesRegistro(View vista) {
        // The tapped row's layout position is used as an index into the view model's records,
        // which assumes both hold the records in the same order; tapping the third row gives index
        // 2.
        final int index = mVistaRegistros.getChildLayoutPosition(vista);
        final RegistroAsistencia registroAsistencia = mViewModel.getAsistencia(index);

        // Compartir la asistencia seleccionada con el siguiente fragmento.
        final ViewModelProvider provider = new ViewModelProvider(requireActivity());
        // Activity scope lets the summary fragment obtain this same instance and read the record
        // set here.
        final AsistenciaResumenViewModel resumenViewModel = provider.get(AsistenciaResumenViewModel.class);
        resumenViewModel.setAsistencia(registroAsistencia);
        // Records that the summary is being opened from the history list.
        resumenViewModel.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_HISTORICO_ASISTENCIA);
        // Navegar a la pantalla de resumen.
        final NavController controller = Navigation.findNavController(requireView());
        controller.navigate(R.id.action_navigation_history_to_navigation_resumen);
    }
}
