/*
 * Hosts the attendance app's navigation and its shared dialogs in a single activity. The activity
 * first checks that the login provider, the commons resources and CommonsAuth exist, and closes if
 * any is missing. It then sets up the toolbar, the status bar colour and the navigation graph, and
 * gives the shared repository a backend client and the user id. Once the user type is known, it
 * builds the bottom bar for that role. A destination listener then shows or hides the bar and
 * picks which back behaviour applies. Public helpers let hosted screens show error, info, editable
 * and loading dialogs, and leaving the foreground stops any Bluetooth beacon emission.
 */
package es.seldatro.android.asistencia.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import es.seldatro.android.asistencia.AttendanceCommons;
import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.LayoutEditableBottomSheetDialogBinding;
import es.seldatro.android.asistencia.databinding.LayoutErrorBottomSheetDialogBinding;
import es.seldatro.android.asistencia.databinding.LayoutInfoBottomSheetDialogBinding;
import es.seldatro.android.asistencia.databinding.MainActivityBinding;
import es.seldatro.android.asistencia.modelo.TipoUsuario;
import es.seldatro.android.asistencia.network.ClienteBackendAsistencia;
import es.seldatro.android.asistencia.repositorio.Repositorio;
import es.seldatro.android.asistencia.ui.utils.AppUtilsKt;
import es.seldatro.android.asistencia.ui.utils.BottomSheetCallback;
import es.seldatro.android.asistencia.ui.utils.BottomSheetDialogDismissListener;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.ui.utils.LoadingDialog;
import es.seldatro.android.asistencia.viewmodel.BLEEmisorBeaconViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.design.DesignSettingsActivity;
import es.seldatro.android.commons.network.auth.CommonsAuth;
import es.seldatro.android.commons.ui.ColorViewModel;
import es.seldatro.android.commons.utils.lang.LangUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "AsistenciaUI";

    private Toolbar mToolbar;
    private BottomNavigationView mNavView;

    /**
     * Read from the "iconClose" intent extra in onCreate; when true, top-level destinations show a
     * close icon instead of the Up arrow.
     */
    private Boolean iconClose = false;

    /**
     * Holds the current loading dialog, or null when none is shown; showLoading and hideLoading
     * keep this in step with what is on screen.
     */
    private LoadingDialog loadingDialog = null;
    /**
     * Only error and info sheets are stored here, and showError and showInfoBottomSheet use it to
     * refuse a second sheet while one is visible.
     */
    private BottomSheetDialog bottomSheetDialog = null;

    private ColorViewModel colorViewModel;
    private ActivityResultLauncher<Intent> designSettingsLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means fragments and the navigation back stack
        // start fresh after the activity is recreated, rather than being restored.
        super.onCreate(null);

        colorViewModel = new ViewModelProvider(this).get(ColorViewModel.class);
        // The palette view model is bound before the init check so the layout has its colours even
        // when the activity is about to finish.
        var binding = DataBindingUtil.<MainActivityBinding>setContentView(this, R.layout.main_activity);
        binding.setColorViewModel(colorViewModel);
        binding.setLifecycleOwner(this);

        //Si no se puede inicializar el sistema, se cierra la activity.
        if (!esSistemaInicializadoCorrectamente()) {
            // The early return keeps the toolbar, navigation and repository setup from running
            // against uninitialised commons singletons.
            finish();
            return;
        }

        iconClose = getIntent().getBooleanExtra("iconClose", false);

        // The toolbar must be the support action bar before navigation is wired, because
        // NavigationUI later drives its title and Up button.
        configurarBarraSuperior();
        configurarStatusBarColor();
        configurarControlNavegacion();

        // iniciarSistema relies on the login provider checked above being non-null.
        iniciarSistema();
        verificarUsoGooglePlayServices();

        configurarMensajeModal();

        // Any return from the design settings screen reapplies the palette, whatever the result
        // code.
        designSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> updateColors());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_desing, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_debug) {
            var designSettingsIntent = new Intent(this, DesignSettingsActivity.class);
            // The settings screen receives a fixed "flavor" extra.
            designSettingsIntent.putExtra("flavor", "uxxi");
            designSettingsLauncher.launch(designSettingsIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colours are recomputed so that a dark/light mode change is reflected in the bindings and
        // the status bar.
        updateColors();
    }

    private void updateColors() {
        colorViewModel.updateColors();
        configurarStatusBarColor();
    }

    private void configurarStatusBarColor() {
        // Without a palette there is no toolbar colour, so the status bar is left unchanged.
        if (colorViewModel.getColorPalette().getValue() == null)
            return;

        // The light status bar flag is set only for isUmu in light mode, and cleared otherwise.
        if (AppUtilsKt.isUmu() && !colorViewModel.isDarkMode()) {
            // This branch replaces the whole system UI visibility mask with the one flag, while
            // the else branch clears only that bit and keeps any other flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            var decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The status bar takes the toolbar background colour so the two appear as one band.
        getWindow().setStatusBarColor(colorViewModel.getColorPalette().getValue().getBackgroundToolbar());
    }

    @Override
    public void attachBaseContext(Context base) {
        try {
            // The base context is wrapped with the language from the commons resources manager. If
            // that manager is null, or the update throws for any reason, the catch falls back to
            // the unmodified context.
            var newBase = LangUtils.actualizarIdioma(base, CommonsBase.getResourcesManager().getLanguage());
            super.attachBaseContext(newBase);
        } catch (Exception e) {
            Log.d(TAG, "Error", e);
            //noinspection CallToSuperClass
            super.attachBaseContext(base);
        }
    }

    private void configurarControlNavegacion() {
        // The graph is inflated in code, so the nav host in the layout needs no graph of its own.
        // configurarBarraNavegacionTodosRoles looks the same controller up again later.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.setGraph(navController.getNavInflater().inflate(R.navigation.navigation_asistencia));
    }

    private boolean esSistemaInicializadoCorrectamente() {
        // The && short-circuits, so only the first failing check logs its error.
        return isLoginProviderInitialized() && isCommonsInitialized() && isCommonsAuthInitialized();
    }

    private boolean isLoginProviderInitialized() {
        boolean esSistemaInicializadoCorrectamente = true;
        if (CommonsBase.getLoginProvider() == null) {
            Log.e(TAG, "El proveedor del login no está inicializado. No se puede continuar.");
            esSistemaInicializadoCorrectamente = false;
        }
        return esSistemaInicializadoCorrectamente;
    }

    private boolean isCommonsInitialized() {
        if (CommonsBase.getResourcesManager() == null) {
            Log.e(TAG, "Commons no está inicializado, tal vez se haya cerrado la aplicación");
            return false;
        }
        return true;
    }

    private boolean isCommonsAuthInitialized() {
        if (CommonsAuth.INSTANCE.getAuthAsyncTask() == null) {
            Log.e(TAG, "CommonsAuth no está inicializado. No se puede continuar");
            return false;
        }
        return true;
    }

    /**
     * Only USUARIO_ORGANIZADOR gets the organiser bar. Every other value, including null, gets the
     * attendee bar.
     */
    public void configurarBarraNavegacion(TipoUsuario tipoUsuario, boolean esActividadesManualesHabilitadas) {
        if (tipoUsuario == TipoUsuario.USUARIO_ORGANIZADOR) {
            configurarBarraNavegacionProfesor(esActividadesManualesHabilitadas);
        } else {
            configurarBarraNavegacionAlumno();
        }
    }

    private void configurarBarraNavegacionProfesor(boolean esActividadesManualesHabilitadas) {
        // These destinations are top level for NavigationUI: they show no Up arrow from the
        // library and are the roots of the bottom bar.
        var appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_auto,
                R.id.navigation_bienvenida_organizador_manual,
                R.id.navigation_bienvenida_asistente,
                R.id.navigation_history)
                .build();

        configurarBarraNavegacionTodosRoles(R.menu.bottom_nav_menu_profesor, appBarConfiguration);

        if (!esActividadesManualesHabilitadas) {
            // The manual activities item is removed after the menu is inflated, so the organiser
            // bar loses that tab when the feature is off.
            mNavView.getMenu().removeItem(R.id.navigation_bienvenida_organizador_manual);
        }
    }

    private void configurarBarraNavegacionAlumno() {
        var appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_bienvenida_asistente,
                R.id.navigation_auto)
                .build();
        configurarBarraNavegacionTodosRoles(R.menu.bottom_nav_menu_alumno, appBarConfiguration);
    }

    private void configurarBarraNavegacionTodosRoles(int idMenu, AppBarConfiguration appBarConfiguration) {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The start destination is changed on the graph already in use. This affects where Up and
        // popping end, but does not move the user from the current screen.
        navController.getGraph().setStartDestination(R.id.navigation_bienvenida_asistente);
        mNavView = findViewById(R.id.nav_view);
        // Clearing first means a repeated call replaces the items instead of appending a second
        // copy of the menu.
        mNavView.getMenu().clear();
        mNavView.inflateMenu(idMenu);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(mNavView, navController);
        // This replaces the item listener that setupWithNavController just set, so tab switches go
        // through onSeccionInferiorSelected.
        mNavView.setOnItemSelectedListener(this::onSeccionInferiorSelected);
        // This set is wider than either AppBarConfiguration: it also holds the attendee auto
        // screen and the terms screen, and it governs only bar visibility and back handling.
        var topLevelDestinations = new HashSet<Integer>();
        Collections.addAll(
                topLevelDestinations,
                R.id.navigation_auto,
                R.id.navigation_alumno_auto,
                R.id.navigation_history,
                R.id.navigation_bienvenida_organizador_manual,
                R.id.navigation_bienvenida_asistente,
                R.id.terminosCondicionesFragment);
        navController.addOnDestinationChangedListener((controller, destination, bundle) -> {
            // This listener is added after NavigationUI's own, so it runs later and turns the Up
            // button back on even at top-level destinations.
            configurarActionBar();
            if (topLevelDestinations.contains(destination.getId())) {
                // The terms screen counts as top level for back handling, but hides the bottom
                // bar.
                if (destination.getId() != R.id.terminosCondicionesFragment) {
                    mNavView.setVisibility(View.VISIBLE);
                } else {
                    mNavView.setVisibility(View.GONE);
                }
                comprobarIconoCierre();
                // Removing and re-adding puts this callback on top of the dispatcher. The
                // dispatcher calls the most recently added enabled callback, so back now finishes
                // the activity while the other callback stays registered underneath.
                finishCallback.remove();
                getOnBackPressedDispatcher().addCallback(this, finishCallback);
            } else {
                // The same remove and re-add puts the navigate-up callback on top, so on inner
                // screens back goes up one level instead of closing.
                navigateUpCallback.remove();
                getOnBackPressedDispatcher().addCallback(this, navigateUpCallback);
                mNavView.setVisibility(View.GONE);
            }
        });
    }

    private boolean onSeccionInferiorSelected(@NonNull MenuItem item) {
        // singleTop avoids stacking a second copy of a tab, and restoreState brings back any saved
        // state for the target tab.
        var options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true);
        var currentDestination = navController.getCurrentDestination();
        if (currentDestination != null) {
            // The current destination is popped inclusively without saving its state, so switching
            // tabs replaces the screen and the back stack does not grow. For example, going from
            // history to auto leaves history off the stack.
            options.setPopUpTo(currentDestination.getId(), true, false);
        }
        var navOptions = options.build();
        try {
            navController.navigate(item.getItemId(), null, navOptions);
            // The item is shown as selected only when navigation really landed on its id. An id
            // missing from the graph throws IllegalArgumentException, and the tab is then left
            // unselected.
            return navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == item.getItemId();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void comprobarIconoCierre() {
        var supportActionBar = getSupportActionBar();
        // The close icon is only ever set here, never reset to the arrow, so it stays for the life
        // of the activity once shown.
        if (iconClose) {
            if (supportActionBar != null) {
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close);
            }
        }
    }

    private void configurarBarraSuperior() {
        mToolbar = findViewById(R.id.maintoolbar);
        mToolbar.setTitle(R.string.title_auto);
        setSupportActionBar(mToolbar);
        configurarActionBar();
    }

    private void configurarActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The Up button's accessibility label comes from the commons library's "back" string.
            actionBar.setHomeActionContentDescription(es.seldatro.android.commons.utils.R.string.interfacesButtonTextVolver);
        }
    }

    @SuppressLint("GestureBackNavigation")
    @Override
    public boolean onSupportNavigateUp() {
        // On the auto screen, Up closes the activity rather than navigating.
        if (navController.getCurrentDestination() != null && R.id.navigation_auto == navController.getCurrentDestination().getId()) {
            finish();
            return true;
        }
        // Elsewhere, onBackPressed goes through the dispatcher, so whichever of the two back
        // callbacks is on top handles it.
        onBackPressed();
        return false;
    }


    private void iniciarSistema() {
        ILoginProvider loginProvider = CommonsBase.getLoginProvider();

        ClienteBackendAsistencia clienteBackend = crearClienteBackendAsistencia();
        Log.d(TAG, "Configurado el cliente del backend");

        // The repository comes from the application-wide factory singleton, so other components
        // that get it from the same factory see the client and user id set here.
        Repositorio repositorioAsistencia = ViewModelFactory.getInstance(getApplication())
                .obtenerRepositorioAsistencia();

        repositorioAsistencia.setClienteBackend(clienteBackend);
        repositorioAsistencia.setUserId(loginProvider.getUserId());

        Log.d(TAG, "Sistema inicializado correctamente");
    }

    private ClienteBackendAsistencia crearClienteBackendAsistencia() {
        // The client is built from CommonsAuth's session helper and the attendance external server
        // URL.
        return new ClienteBackendAsistencia(
                CommonsAuth.INSTANCE.getAuthSessionHelper(),
                AttendanceCommons.getExtenalServerUrl()
        );
    }

    private void verificarUsoGooglePlayServices() {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);

        if (resultCode == ConnectionResult.SUCCESS) {
            Log.d(TAG, "Google Play Services disponible");
        } else {
            Log.e(TAG, "Google Play Services no está disponible");
            // Any result other than SUCCESS shows Google's error dialog.
            mostrarErrorPlayServices(resultCode);
        }
    }

    private void mostrarErrorPlayServices(int resultCode) {
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // The 10 is the request code passed to Play Services. Cancelling the dialog closes the
        // activity.
        googleApiAvailability.showErrorDialogFragment(this, resultCode, 10, dialogInterface -> finish());
    }

    public void cambiarTituloActionBar(int idRecurso) {
        // Sets the toolbar title directly from a string resource id; mToolbar exists only after
        // configurarBarraSuperior has run in onCreate.
        mToolbar.setTitle(idRecurso);
    }

    @Override
    public void onPause() {
        super.onPause();
        finalizarEmisionCodigoAsistencia();
    }

    /**
     * The view model is scoped to this activity and built by the shared factory, and emission is
     * stopped only if it is currently transmitting.
     */
    private void finalizarEmisionCodigoAsistencia() {
        //Al pasar a segundo plano se detiene la emisión Bluetooth si estaba activa.
        var emisorBle = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication()))
                .get(BLEEmisorBeaconViewModel.class);
        if (emisorBle.estaTransmitiendo()) {
            Log.d(TAG, "Se finaliza la emisión de bluetooth desde la activity");
            emisorBle.finalizarEmision();
        }
    }

    /**
     * Assigned in configurarControlNavegacion and again in configurarBarraNavegacionTodosRoles,
     * and read by the back callbacks and onSeccionInferiorSelected.
     */
    private NavController navController;

    /**
     * Created enabled. The destination listener puts it on top for top-level screens, where back
     * closes the activity.
     */
    private final OnBackPressedCallback finishCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
        }
    };

    /**
     * Created enabled. The destination listener puts it on top for inner screens, where back moves
     * up one level in the graph.
     */
    private final OnBackPressedCallback navigateUpCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            navController.navigateUp();
        }
    };


    private void configurarMensajeModal() {
        // This only clears any loading indicator; loadingDialog is still null during onCreate, so
        // the call does nothing there.
        hideLoading();
    }

    // Método para mostrar el mensaje de error con callback
    public void showErrorWithCallback(String titulo, String mensaje, final ErrorType tipoError, final BottomSheetDialogDismissListener dismissListener) {
        // Ocultar el indicativo cargando mientras se muestra el mensaje de error
        hideLoading();
        // A null dismissListener is wrapped in a no-op, so the four-argument showError always gets
        // a listener.
        showError(titulo, mensaje, tipoError, () -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();    // Llamar al callback cuando el bottom sheet se cierra
            }
        });
    }

    // Método para mostrar el mensaje de error y finalizar la activity
    public void showErrorAndFinish(String errorMsg, final ErrorType tipoError) {
        hideLoading();
        // The empty title keeps the layout's default title text. The activity finishes whenever
        // the sheet is dismissed by either button.
        showError("", errorMsg, tipoError, this::finish);
    }

    // Método para mostrar el mensaje de error
    public void showError(final String errorMsg, final ErrorType tipoError) {
        hideLoading();
        showError("", errorMsg, tipoError, () -> {
        });
    }

    public void showError(String title, String errorMsg, ErrorType tipoError, BottomSheetDialogDismissListener dismissListener) {
        // While any error or info sheet is showing, the new request is dropped and its dismiss
        // listener is never called.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        bottomSheetDialog = new BottomSheetDialog(this, R.style.RoundedBottomSheetDialog);
        // Not cancelable, so back and touches outside do not close it; only the two buttons
        // dismiss it.
        bottomSheetDialog.setCancelable(false);
        var dialogBinding = DataBindingUtil.<LayoutErrorBottomSheetDialogBinding>inflate(LayoutInflater.from(this), R.layout.layout_error_bottom_sheet_dialog, null, false);
        // WARNING gets the warning icon, and every other type, including null, gets the error
        // icon.
        var errorIcon = (tipoError == ErrorType.WARNING) ? R.drawable.ic_warning_dialog_circular : R.drawable.ic_error;
        dialogBinding.errorImageView.setImageResource(errorIcon);
        // An empty title or message leaves the layout's default text in place.
        if (!title.isEmpty()) {
            dialogBinding.tvErrorTitle.setText(title);
        }
        if (!errorMsg.isEmpty()) {
            dialogBinding.tvErrorText.setText(errorMsg);
        }
        dialogBinding.btContactar.setOnClickListener(view -> bottomSheetDialog.dismiss());
        dialogBinding.ivCerrarDialog.setOnClickListener(view -> bottomSheetDialog.dismiss());
        dialogBinding.setColorViewModel(colorViewModel);
        dialogBinding.setLifecycleOwner(this);
        // The listener fires for every dismissal, whichever button caused it.
        bottomSheetDialog.setOnDismissListener(dialogInterface -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();
    }

    public void showInfoBottomSheet(String title, String message, boolean withCancelButton, BottomSheetCallback callback) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        bottomSheetDialog = new BottomSheetDialog(this, R.style.RoundedBottomSheetDialog);
        bottomSheetDialog.setCancelable(false);
        var dialogBinding = DataBindingUtil.<LayoutInfoBottomSheetDialogBinding>inflate(LayoutInflater.from(this), R.layout.layout_info_bottom_sheet_dialog, null, false);
        if (!title.isEmpty()) {
            dialogBinding.infoTitle.setText(title);
        }
        if (!message.isEmpty()) {
            dialogBinding.infoMessage.setText(message);
        }
        dialogBinding.aceptarButton.setOnClickListener(view -> {
            // Only the accept button calls back, with an empty string, before dismissing; close
            // and cancel dismiss without calling the callback.
            callback.onOkClicked("");
            bottomSheetDialog.dismiss();
        });
        dialogBinding.ivCerrarDialog.setOnClickListener(view -> bottomSheetDialog.dismiss());
        dialogBinding.cancelarButton.setOnClickListener(view -> bottomSheetDialog.dismiss());
        if (!withCancelButton) {
            // Without the cancel button, the close icon and accept remain the only ways out.
            dialogBinding.cancelarButton.setVisibility(View.GONE);
        }
        dialogBinding.setColorViewModel(colorViewModel);
        dialogBinding.setLifecycleOwner(this);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());
        bottomSheetDialog.show();
    }

    public void showEditableBottomSheet(String title, String inputLabel, BottomSheetCallback callback) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        // This sheet is held only in a local variable, not in bottomSheetDialog. The guard above
        // and the guards in the other sheet methods do not see it, so another sheet can open while
        // it is visible.
        var backdialog = new BottomSheetDialog(this, R.style.RoundedBottomSheetDialog);
        backdialog.setCancelable(false);
        var dialogBinding = DataBindingUtil.<LayoutEditableBottomSheetDialogBinding>inflate(LayoutInflater.from(this), R.layout.layout_editable_bottom_sheet_dialog, null, false);
        if (!title.isEmpty()) {
            dialogBinding.infoTitle.setText(title);
        }
        if (!inputLabel.isEmpty()) {
            dialogBinding.inputTextLayout.setHint(inputLabel);
        }
        // Accept starts disabled and is enabled by the text watcher only while the field is
        // non-empty. Whitespace such as " " counts as non-empty.
        acceptButtonDisabled(dialogBinding);
        Objects.requireNonNull(dialogBinding.inputTextLayout.getEditText()).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !s.toString().isEmpty()) {
                    acceptButtonEnabled(dialogBinding);
                } else {
                    acceptButtonDisabled(dialogBinding);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dialogBinding.aceptarButton.setOnClickListener(view -> {
            // The typed text, or an empty string if the layout has no EditText, is passed to the
            // callback before the sheet closes.
            String user = "";
            if (dialogBinding.inputTextLayout.getEditText() != null) {
                user = dialogBinding.inputTextLayout.getEditText().getText().toString();
            }
            callback.onOkClicked(user);
            backdialog.dismiss();
        });
        dialogBinding.ivCerrarDialog.setOnClickListener(view -> backdialog.dismiss());
        dialogBinding.cancelarButton.setOnClickListener(view -> backdialog.dismiss());
        dialogBinding.setColorViewModel(colorViewModel);
        dialogBinding.setLifecycleOwner(this);

        backdialog.setContentView(dialogBinding.getRoot());
        backdialog.show();
    }

    /**
     * Both the enabled flag and the background drawable change, so the button looks and acts
     * disabled together.
     */
    private void acceptButtonDisabled(LayoutEditableBottomSheetDialogBinding dialogBinding) {
        dialogBinding.aceptarButton.setEnabled(false);
        dialogBinding.aceptarButton.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.background_bottom_button_disabled));
    }

    private void acceptButtonEnabled(LayoutEditableBottomSheetDialogBinding dialogBinding) {
        dialogBinding.aceptarButton.setEnabled(true);
        dialogBinding.aceptarButton.setBackground(ContextCompat.getDrawable(MainActivity.this, R.drawable.background_bottom_button_enabled));
    }

    public void showLoading(Integer message) {
        // A dialog that is already added to the fragment manager is reused, and a second call does
        // nothing.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            return;
        }
        if (loadingDialog != null) {
            // A dialog whose show transaction is still pending is not added yet; it is dismissed
            // so that only the new dialog remains referenced.
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        if (message != null) {
            // The message is a string resource id resolved here. With null, no message argument
            // is passed to the dialog.
            bundle.putString(LoadingDialog.LOADING_MESSAGE, getString(message));
        }
        loadingDialog.setArguments(bundle);

        Timber.d("showLoading: %s", loadingDialog);
        // The dialog is shown through the support fragment manager under the tag "LoadingLayout".
        loadingDialog.show(getSupportFragmentManager(), "LoadingLayout");
    }

    public void hideLoading() {
        // Dismisses and drops the reference, so a second call with nothing shown does nothing.
        if (loadingDialog != null) {
            Timber.d("hideLoading: %s", loadingDialog);
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
