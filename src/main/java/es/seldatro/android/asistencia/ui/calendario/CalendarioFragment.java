/*
 * Shows a calendar and, for the selected day, a list of the organizer's activities or the
 * attendee's registered attendances, held by the activity-scoped AsistenciaAutoViewModel. A date
 * tap builds a midnight Date and asks the view model for topics or attendances depending on the
 * user type. Observers copy the view model's date into the CalendarView and rebuild the list when
 * a SUCCESS result arrives. Tapping a row stores the item in TimetableViewModel or
 * AsistenciaResumenViewModel and navigates to the editor or the summary. After returning from the
 * editor, onResume reloads the topics for the calendar's date.
 */
package es.seldatro.android.asistencia.ui.calendario;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.calendario.FlatTopicAdapter;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.databinding.CalendarioFragmentBinding;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoOrigenTopic;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.modelo.Topic;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class CalendarioFragment extends Fragment {
    private AsistenciaAutoViewModel mViewModel;
    private CalendarView calendarView;
    private RecyclerView recyclerViewTopics;
    private ColorViewModel colorViewModel;
    private View emptyView;
    /**
     * This is replaced with a new adapter for every non-empty result. Click handling and
     * onConfigurationChanged always use the adapter currently displayed.
     */
    private FlatTopicAdapter mTopicAdapter;
    /**
     * Set when navigating to the timetable editor so that onResume reloads that day's topics
     * exactly once on return.
     */
    private boolean mEditandoTopic = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CalendarioFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.calendario_fragment, container, false);

        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Both view models are activity-scoped, so the selected date and day lists are shared with
        // the other screens.
        ViewModelProvider provider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()));
        mViewModel = provider.get(AsistenciaAutoViewModel.class);

        emptyView = binding.getRoot().findViewById(R.id.layout_empty);
        AppCompatTextView emptyText = emptyView.findViewById(R.id.empty_text);
        AppCompatImageView emptyImage = binding.getRoot().findViewById(R.id.empty_image);
        // The empty-state text and image depend on whether the user is an organizer.
        if (mViewModel.mTipoUsuario.equals(TipoUsuario.USUARIO_ORGANIZADOR)) {
            emptyText.setText(getString(R.string.sin_actividades_programadas));
            emptyImage.setImageResource(R.drawable.ic_empty_activities);
        } else {
            emptyText.setText(getString(R.string.sin_registros_asistencia));
            emptyImage.setImageResource(R.drawable.ic_menu_history);
        }

        calendarView = binding.calendarViewTopics;
        // The month comes zero-based, as Calendar expects, so it is passed through unchanged.
        calendarView.setOnDateChangeListener((calendarView1, year, month, dayOfMonth) -> leerActividadesFecha(year, month, dayOfMonth));

        configRecyclerView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Keeps the calendar widget showing the date the view model holds.
        mViewModel.obtenerFechaAsistencia().observe(getViewLifecycleOwner(), date -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendarView.setDate(calendar.getTimeInMillis());
        });

        // Only SUCCESS is handled, so loading or error results leave the current list as it is.
        mViewModel.obtenerActividadesDia().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    mostrarActividadesDia(resource.data);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Rebinds the rows so they pick up resources for the new configuration.
        mTopicAdapter.notifyDataSetChanged();
    }

    /**
     * The day is normalized to local midnight so the query covers the whole day. For example,
     * year, month 0 and day 5 give the 5th of January at 00:00:00.000.
     */
    private void leerActividadesFecha(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        // Organizers load the day's topics, and every other user type loads its own registered
        // attendances.
        if (mViewModel.obtenerTipoUsuarioDeApp() == TipoUsuario.USUARIO_ORGANIZADOR) {
            mViewModel.solicitarTopicsFecha(calendar.getTime());
        } else {
            mViewModel.solicitarAsistenciasEstudianteRegistradasFecha(calendar.getTime());
        }
    }

    private void configRecyclerView(View view) {
        recyclerViewTopics = view.findViewById(R.id.recyclerViewActividades);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewTopics.setLayoutManager(linearLayoutManager);
        // This first adapter has no data or click listener. It only gives the list an adapter
        // until mostrarActividadesDia replaces it.
        mTopicAdapter = new FlatTopicAdapter(colorViewModel);
        recyclerViewTopics.setAdapter(mTopicAdapter);
    }

    private void mostrarActividadesDia(List<SucesoDiarioItem> actividades) {
        if (actividades != null && !actividades.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            recyclerViewTopics.setVisibility(View.VISIBLE);

            // A new adapter is built per result with the click listener wired in. The field is
            // updated so position lookups match the rows on screen.
            mTopicAdapter = new FlatTopicAdapter(colorViewModel);
            mTopicAdapter.establecerTopics(actividades);
            mTopicAdapter.setOnClickListener(mTopicOnClickListener);
            recyclerViewTopics.setAdapter(mTopicAdapter);
        } else {
            // A null or empty list shows the empty state and hides the list.
            emptyView.setVisibility(View.VISIBLE);
            recyclerViewTopics.setVisibility(View.GONE);
        }
    }

    private final View.OnClickListener mTopicOnClickListener = view -> {
        // The tapped row view is turned into its adapter position to fetch the matching item.
        final int position = recyclerViewTopics.getChildLayoutPosition(view);
        SucesoDiarioItem sucesoDiario = mTopicAdapter.obtenerSucesoDiario(position);

        if (sucesoDiario.esActividad()) {
            final Topic topicElegido = sucesoDiario.getActividad();
            // The editor opens only if activities are editable in general or the topic was created
            // in this app. Otherwise the tap is ignored.
            if (mViewModel.sonActividadesEditables() || topicElegido.getTipoOrigen() == TipoOrigenTopic.TOPIC_ORIGEN_APP_ASISTENCIA) {
                final TimetableViewModel timetableModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(TimetableViewModel.class);
                timetableModel.establecerTopic(topicElegido);
                mEditandoTopic = true;
                Navigation.findNavController(requireView()).navigate(R.id.action_navigation_calendario_to_navigation_timetable);
            }
        } else if (sucesoDiario.esAsistenciaRegistrada()) {
            RegistroAsistencia asistenciaSeleccionada = sucesoDiario.getRegistroAsistencia();

            // The summary model uses the default factory but the activity scope, so the summary
            // screen reads the same instance.
            final AsistenciaResumenViewModel resumenModel = new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);
            resumenModel.setAsistencia(asistenciaSeleccionada);

            // Tells the summary screen that the attendance was opened from the calendar.
            resumenModel.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_CALENDARIO);
            Navigation.findNavController(requireView()).navigate(R.id.action_navigation_calendario_to_navigation_resumen);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so the reload runs once. It uses the date the CalendarView
        // currently holds.
        if (mEditandoTopic) {
            mEditandoTopic = false;
            final Calendar calendario = Calendar.getInstance();
            calendario.setTimeInMillis(calendarView.getDate());
            final Date fecha = calendario.getTime();
            mViewModel.solicitarTopicsFecha(fecha);
        }
    }

}
