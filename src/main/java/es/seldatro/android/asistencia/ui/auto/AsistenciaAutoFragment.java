/*
 * Shows one day's list of activities or attendance records, with arrows to move a day back or
 * forward and a calendar icon that opens a calendar screen. AsistenciaAutoViewModel publishes the
 * date and the list as LiveData. The list is rendered by TopicAdapter wrapped in a swipe manager,
 * so rows can be pinned open to reveal attend, edit, reopen and consult buttons. onCreateView
 * builds the binding, observers and list, onActivityCreated triggers the first load according to
 * the user type, onStop forwards to the view model, and onDestroyView releases the swipe
 * machinery. Row actions put the chosen item into an activity-scoped view model, then navigate to
 * the screen that reads it.
 */
package es.seldatro.android.asistencia.ui.auto;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.adapter.topic.TopicAdapter;
import es.seldatro.android.asistencia.databinding.FragmentAutoBinding;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.AsistenciaResumenViewModel;
import es.seldatro.android.asistencia.viewmodel.TimetableViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.livedata.Resource;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class AsistenciaAutoFragment extends Fragment {

    private static final String TAG = "AsistenciaUI";

    private LinearLayoutManager mLayoutManagerTopics;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private TopicAdapter mTopicAdapter;
    /**
     * The swipe-wrapped adapter, not mTopicAdapter, is the one set on the RecyclerView. It must be
     * released through WrapperAdapterUtils when the view is destroyed.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerView recyclerViewTopics;

    private AsistenciaAutoViewModel mViewModel;
    private ColorViewModel colorViewModel;

    private FragmentAutoBinding binding;
    /**
     * Shown instead of the list whenever a data emission contains an empty list.
     */
    private View emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept as a field because configureEmptyView reaches the included empty layout through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auto, container, false);
        View rootView = binding.getRoot();

        colorViewModel = new ViewModelProvider(requireActivity()).get(ColorViewModel.class);
        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        configureEmptyView();

        TextView txtFecha = rootView.findViewById(R.id.textViewFecha);

        // The custom factory makes this the same activity-scoped instance used by other fragments.
        mViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        mViewModel.obtenerFechaAsistencia().observe(getViewLifecycleOwner(), dayDate -> {
            Locale currentLocale = getCurrentLocale(getContext());

            // In Spanish the date reads weekday, day number, "de", then month name. Any other
            // language gets the same fields without "de", formatted in that locale's words.
            String pattern = currentLocale.getLanguage().equals("es") ? "EEEE, d 'de' MMMM" : "EEEE, d MMMM";
            SimpleDateFormat sdfDays = new SimpleDateFormat(pattern, currentLocale);

            txtFecha.setText(sdfDays.format(dayDate));
        });

        // These observers only receive values once the view lifecycle is started, after
        // onCreateView returns, so recyclerViewTopics and mTopicAdapter are already set when the
        // first list arrives.
        mViewModel.obtenerActividadesDia().observe(getViewLifecycleOwner(), this::actualizarListaSucesosDelDia);

        // Both configuration calls need mViewModel, so they must stay after its assignment.
        configurarFlechasDeConsultaDiaria(rootView);
        configRecyclerView(rootView);

        ImageView calendarIcon = rootView.findViewById(R.id.imageViewCalendarAttendance);
        calendarIcon.setOnClickListener((View v) -> {
            NavController navController = Navigation.findNavController(requireView());
            navController.navigate(R.id.action_navigation_auto_to_navigation_calendario);
        });

        return rootView;
    }

    private void configureEmptyView() {
        // Missing arguments, or a missing flag, mean the non-history empty image and text are
        // used.
        boolean isHistory = getArguments() != null && getArguments().getBoolean(getString(R.string.bundle_is_history), false);

        emptyView = binding.layoutEmpty.getRoot();
        int emptyImageResource = isHistory ? R.drawable.ic_menu_history : R.drawable.ic_empty_activities;
        int emptyTextResource = isHistory ? R.string.sin_registros_asistencia : R.string.sin_actividades_programadas;

        binding.layoutEmpty.emptyText.setText(getString(emptyTextResource));
        binding.layoutEmpty.emptyImage.setImageResource(emptyImageResource);
    }

    private Locale getCurrentLocale(Context context){
        Configuration configuration = context.getResources().getConfiguration();
        // The first locale of the configuration is taken as the one to format with.
        return configuration.getLocales().get(0);
    }

    private void actualizarListaSucesosDelDia(Resource<List<SucesoDiarioItem>> result) {
        // Data and status are handled separately. A null list, as an error may carry, leaves the
        // current rows untouched. A non-empty list replaces the rows and scrolls to the top.
        if (result.data != null) {
            if (result.data.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerViewTopics.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                mTopicAdapter.establecerTopics(result.data);
                recyclerViewTopics.setVisibility(View.VISIBLE);
                recyclerViewTopics.scrollToPosition(0);
            }
        }

        // The status only drives the activity's loading indicator and error message.
        switch (result.status) {
            case SUCCESS:
                ((MainActivity) requireActivity()).hideLoading();
                break;

            case LOADING:
                ((MainActivity) requireActivity()).showLoading(R.string.text_rotulo_espera);
                break;

            case ERROR:
                ((MainActivity) requireActivity()).showError(result.message, ErrorType.ERROR);
                break;
        }
    }

    private void configurarFlechasDeConsultaDiaria(View rootView) {
        // The user type is read once at setup and captured by both listeners. Organizers page
        // through topics, and any other type pages through student attendances.
        TipoUsuario tipoUsuario = mViewModel.obtenerTipoUsuarioDeApp();

        ImageView atrasarDiaButton = rootView.findViewById(R.id.imageViewAtrasarDia);
        atrasarDiaButton.setOnClickListener((View v) -> {
            if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
                mViewModel.solicitarTopicsDiaAnterior();
            } else {
                mViewModel.solicitarAsistenciasEstudianteDiaAnterior();
            }
        });

        ImageView adelantarDiaButton = rootView.findViewById(R.id.imageViewAdelantarDia);
        adelantarDiaButton.setOnClickListener((View v) -> {
            if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
                mViewModel.solicitarTopicsDiaSiguiente();
            } else {
                mViewModel.solicitarAsistenciasEstudianteDiaSiguiente();
            }
        });
    }

    private void configRecyclerView(View rootView) {
        recyclerViewTopics =  rootView.findViewById(R.id.recyclerViewTopics);

        mLayoutManagerTopics = new LinearLayoutManager(requireContext());
        recyclerViewTopics.setLayoutManager(mLayoutManagerTopics);

        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is intercepted while a swipe animation is running.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        swipeManager = new RecyclerViewSwipeManager();

        mTopicAdapter = new TopicAdapter(colorViewModel);
        mTopicAdapter.setEventListener(new TopicAdapter.EventListener() {
            @Override
            public void onItemPinned(int position) {
            }

            @Override
            public void onItemViewClicked(View v) {
                onSucesoDiarioClick(v);
            }

            @Override
            public void onUnderSwipeableViewAsistirClicked(View v) {
                onBotonAsistirClicked(v);
            }

            @Override
            public void onUnderSwipeableViewEditarClicked(View v) {
                onBotonEditarTopicClicked(v);
            }

            @Override
            public void onUnderSwipeableViewReabrirClicked(View v) {
                onBotonReabrirClicked(v);
            }

            @Override
            public void onUnderSwipeableViewConsultarClicked(View v) {
                onBotonConsultarClicked(v);
            }

        });
        // Only the wrapped adapter goes to the RecyclerView; mTopicAdapter is still used directly
        // to read items and to notify changes.
        mWrappedAdapter = swipeManager.createWrappedAdapter(mTopicAdapter);

        recyclerViewTopics.setAdapter(mWrappedAdapter);

        // The touch guard manager is attached before the swipe manager.
        mRecyclerViewTouchActionGuardManager.attachRecyclerView(recyclerViewTopics);
        swipeManager.attachRecyclerView(recyclerViewTopics);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        // Every row is rebound so the rows are redrawn for the new configuration.
        mTopicAdapter.notifyDataSetChanged();
    }

    private void onSucesoDiarioClick(View item) {
        // NO_POSITION means the clicked view is not bound to any adapter item, and the click is
        // ignored.
        int position = recyclerViewTopics.getChildAdapterPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem sucesoDiarioItem = mTopicAdapter.obtenerSucesoDiario(position);
            // Swipeable rows toggle their pinned state, and rows with a registered attendance open
            // its details. Any other row does nothing on click.
            if (sucesoDiarioItem.esDeslizable()) {
                onSucesoDiarioDeslizableClick(position, sucesoDiarioItem);
            } else if (sucesoDiarioItem.esAsistenciaRegistrada()) {
                mostrarDetallesRegistroAsistencia(sucesoDiarioItem.getRegistroAsistencia());
            }
        }
    }

    private void mostrarDetallesRegistroAsistencia(RegistroAsistencia registroAsistencia) {
        AsistenciaResumenViewModel asistenciaViewModel = new ViewModelProvider(requireActivity()).get(AsistenciaResumenViewModel.class);
        asistenciaViewModel.setAsistencia(registroAsistencia);
        asistenciaViewModel.setOrigenMarcaje(AsistenciaResumenViewModel.OrigenMarcaje.ORIGEN_HISTORICO_ASISTENCIA);

        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_auto_to_navigation_resumen);
    }

    private void onSucesoDiarioDeslizableClick(int position, SucesoDiarioItem sucesoDiarioItem) {
        // Before pinning, eliminarSeleccionTodosItems is called on the adapter, so a tap either
        // unpins this row or pins it after clearing the others.
        if (sucesoDiarioItem.estaEnclavijada()) {
            sucesoDiarioItem.setPinned(false);
        } else {
            mTopicAdapter.eliminarSeleccionTodosItems();
            sucesoDiarioItem.setPinned(true);
        }

        mTopicAdapter.notifyItemChanged(position);
    }

    private void onBotonAsistirClicked(View item) {
        int position = recyclerViewTopics.getChildAdapterPosition(item);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        SucesoDiarioItem sucesoDiarioItem = mTopicAdapter.obtenerSucesoDiario(position);

        // The new event is started before navigating, so the welcome screen finds the chosen
        // activity and occurrence already in the shared view model.
        mViewModel.iniciarNuevoEventoAsistencia(sucesoDiarioItem.getActividad(), sucesoDiarioItem.getSuceso());

        NavController navController = Navigation.findNavController(requireView());
        navController.navigate(R.id.action_navigation_auto_to_navigation_bienvenida_profesor);
    }

    private void onBotonEditarTopicClicked(View item) {
        int position = recyclerViewTopics.getChildAdapterPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            // TimetableViewModel is fetched through the same factory so the timetable screen sees
            // the topic set here.
            ViewModelProvider asistenceViewModel = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()));
            TimetableViewModel timetableViewModel = asistenceViewModel.get(TimetableViewModel.class);
            timetableViewModel.establecerTopic(mTopicAdapter.obtenerSucesoDiario(position).getActividad());

            NavController navController = Navigation.findNavController(requireView());
            navController.navigate(R.id.action_navigation_auto_to_navigation_timetable);
        }
    }

    private void onBotonReabrirClicked(View item) {
        int position = recyclerViewTopics.getChildAdapterPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem sucesoDiarioItem = mTopicAdapter.obtenerSucesoDiario(position);
            // Reopening only applies to rows that hold a registered attendance. The record is
            // stored in the view model before the reopen screen is opened.
            if (sucesoDiarioItem.esAsistenciaRegistrada()) {
                RegistroAsistencia registroAsistencia = sucesoDiarioItem.getRegistroAsistencia();

                mViewModel.establecerRegistroAsistenciaAReabrir(registroAsistencia);
                NavController navController = Navigation.findNavController(requireView());
                navController.navigate(R.id.action_navigation_auto_to_reaperturaEventoFragment);
            }
        }
    }

    private void onBotonConsultarClicked(View item) {
        int position = recyclerViewTopics.getChildAdapterPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            SucesoDiarioItem sucesoDiarioItem = mTopicAdapter.obtenerSucesoDiario(position);
            // Consulting shares mostrarDetallesRegistroAsistencia with the row click, so both mark
            // the origin as attendance history.
            if (sucesoDiarioItem.esAsistenciaRegistrada()) {
                mostrarDetallesRegistroAsistencia(sucesoDiarioItem.getRegistroAsistencia());
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load depends on the user type: organizers synchronise with the backend,
        // attendees request their registered attendances, and any other type loads nothing here.
        TipoUsuario tipoUsuario = mViewModel.obtenerTipoUsuarioDeApp();

        if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
            mViewModel.sincronizarConBackend();
        } else if (tipoUsuario == TipoUsuario.USUARIO_ASISTENTE) {
            mViewModel.solicitarAsistenciasEstudianteRegistradas();
        }
    }

    @Override
    public void onStop() {
        // Any exception from the view model is logged and swallowed so super.onStop() still runs.
        try {
            mViewModel.onStop();
        } catch (Exception ex) {
            Log.e(TAG, "Error al finalizar", ex);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Release runs in order: the managers are released, then the adapter is detached from the
        // RecyclerView, then the wrapped adapter chain is released. Fields are nulled so nothing
        // from this view outlives it.
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (recyclerViewTopics != null) {
            recyclerViewTopics.setItemAnimator(null);
            recyclerViewTopics.setAdapter(null);
            recyclerViewTopics = null;
        }

        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        mTopicAdapter = null;
        mLayoutManagerTopics = null;
        super.onDestroyView();
    }
}
