package es.seldatro.android.asistencia.ui.scanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.Barcode;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.scanner.GraphicOverlay;
import es.seldatro.android.asistencia.scanner.IBarcodesReader;
import es.seldatro.android.asistencia.scanner.VisionImageProcessor;
import es.seldatro.android.asistencia.scanner.barcodescanner.BarcodeScannerProcessor;
import es.seldatro.android.asistencia.ui.main.MainActivity;
import es.seldatro.android.asistencia.ui.utils.ErrorType;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.CameraXViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;

import java.util.List;
import java.util.Objects;

/** Vista previa de la cámara con CameraX para la lectura de códigos QR con ML Kit. */
public class CameraXLivePreviewFragment extends Fragment implements IBarcodesReader {

  /**
   * Log tag for this screen; Log enforces no length limit on API 26 and above.
   */
  private static final String TAG = "CameraXLivePreview";

  private PreviewView previewView;
  private GraphicOverlay graphicOverlay;

  @Nullable
  private ProcessCameraProvider cameraProvider;
  @Nullable
  private Preview previewUseCase;
  @Nullable
  private ImageAnalysis analysisUseCase;
  @Nullable
  private VisionImageProcessor imageProcessor;
  private CameraSelector cameraSelector;

  // Flag para evitar mostrar diálogos mientras está en curso la solicitud del permiso de la cámara
  private boolean showingDialog;

  // Variable para saber si se debe navegar a una ventana u otra
  private int fragmentoOrigen;
  // Indica que ya se ha leído un código y se ha iniciado la navegación
  private boolean codigoLeido;
  /**
   * Values of the "fragmentoOrigen" argument, which choose where onBarcodesReaded navigates; any
   * other value reads the code but navigates nowhere.
   */
  private static final int FRAGMENTO_ORIGEN_AUTO = 0;
  private static final int FRAGMENTO_ORIGEN_MANUAL = 1;
  private static final int FRAGMENTO_ORIGEN_CODIGO_ASISTENCIA = 2;
  private static final int FRAGMENTO_ORIGEN_CONFIRMAR_ASISTENCIA = 3;
  private static final int FRAGMENTO_ORIGEN_BIENVENIDA = 4;

  // Permite al usuario decidir la concesión del permiso de la cámara para la app
  private final ActivityResultLauncher<String> requestPermissionLauncher =
          registerForActivityResult(new ActivityResultContracts.RequestPermission(), concedido -> {
            // Cleared before branching, because mostrarMensajeAyudaSinPermisoCamara does nothing
            // while the flag is still set.
            showingDialog = false;
            if (concedido) {
              comprobarEstadoCamara();
            }
            else {
              mostrarMensajeAyudaSinPermisoCamara();
            }
          });

  private CameraXViewModel cameraXViewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View rootView =
            inflater.inflate(R.layout.fragment_camerax_live_preview, container, false);
    Log.d(TAG, "onCreate");


    cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
    previewView = rootView.findViewById(R.id.preview_view);
    graphicOverlay = rootView.findViewById(R.id.attendance_graphic_overlay);

    // Comprobamos si los permisos para la cámara están concedidos ya o no
    comprobarEstadoCamara();

    // A missing bundle or missing key both fall back to FRAGMENTO_ORIGEN_AUTO.
    if (this.getArguments() != null)
      fragmentoOrigen =  this.getArguments().getInt("fragmentoOrigen", FRAGMENTO_ORIGEN_AUTO);
    else
      fragmentoOrigen = FRAGMENTO_ORIGEN_AUTO;
    codigoLeido = false;

    return rootView;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Does nothing until the provider has arrived through activarCamara; after that, every resume
    // rebuilds both use cases and a new processor.
    bindAllCameraUseCases();
  }

  @Override
  public void onPause() {
    super.onPause();

    // Stopped here and recreated on the next resume by bindAnalysisUseCase.
    if (imageProcessor != null) {
      imageProcessor.stop();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (imageProcessor != null) {
      imageProcessor.stop();
    }
  }

  /**
   * Preview is bound before analysis, so the preview still shows if the barcode processor cannot
   * be created.
   */
  private void bindAllCameraUseCases() {
    if (cameraProvider == null) return;

    cameraProvider.unbindAll();
    bindPreviewUseCase();
    bindAnalysisUseCase();
  }

  private void bindPreviewUseCase() {
    if (cameraProvider == null) return;

    if (previewUseCase != null) {
      cameraProvider.unbind(previewUseCase);
    }

    Preview.Builder builder = new Preview.Builder();

    previewUseCase = builder.build();
    previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());

    // Bound to the fragment's lifecycle, so CameraX also stops the camera when the fragment stops.
    cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase);
  }

  private void bindAnalysisUseCase() {
    if (cameraProvider == null) return;

    if (analysisUseCase != null) {
      cameraProvider.unbind(analysisUseCase);
    }
    // The previous processor is stopped before it is replaced, so at most one processor is running
    // at a time.
    if (imageProcessor != null) {
      imageProcessor.stop();
    }

    String errorMessage = null;
    try {
      Log.i(TAG, "Se utiliza el procesador de códigos QR");
      imageProcessor = new BarcodeScannerProcessor(this);

    } catch (Exception e) {
      errorMessage = "No se puede crear el procesador de imagen de los códigos QR";
      Log.e(TAG, errorMessage, e);
    }

    // On failure analysis is left unbound: the preview keeps running but no code is ever read.
    if (errorMessage != null) {
      ((MainActivity) requireActivity()).showError(errorMessage, ErrorType.ERROR);
      return;
    }

    ImageAnalysis.Builder builder = new ImageAnalysis.Builder();
    analysisUseCase = builder.build();

    // The analyzer runs on the main thread, so showError and navigation from here need no thread
    // switch.
    analysisUseCase.setAnalyzer(
            ContextCompat.getMainExecutor(requireContext()),  new ImageAnalysis.Analyzer(){
                      @Override
                      public void analyze(@NonNull ImageProxy image) {
                        try {
                          imageProcessor.processImageProxy(image, graphicOverlay);
                        } catch (MlKitException e) {
                                ((MainActivity) requireActivity()).showError("Se ha producido un error inesperado", ErrorType.ERROR);
                        }
                      }
            });

    cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase);
  }

  @Override
  public void onBarcodesReaded(List<Barcode> barCodeList) {
    if (!barCodeList.isEmpty() && !codigoLeido) {
      Log.d(TAG, "Leido código " + barCodeList.get(0).getRawValue());
      cameraXViewModel.establecerCodigoQRLeido(Objects.requireNonNull(barCodeList.get(0).getRawValue()));

      // Cargamos los datos de asistencia
      ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()));

      AsistenciaAutoViewModel autoViewModel = viewModelProvider.get(AsistenciaAutoViewModel.class);
      codigoLeido = fragmentoOrigen >= FRAGMENTO_ORIGEN_AUTO && fragmentoOrigen <= FRAGMENTO_ORIGEN_BIENVENIDA;
      // AUTO and MANUAL also pass the code to AsistenciaAutoViewModel. The other origins only
      // navigate, and the read code is left in CameraXViewModel.
      switch (fragmentoOrigen) {
        case FRAGMENTO_ORIGEN_AUTO:
          autoViewModel.actualizarNotasNuevoEventoAsistencia(barCodeList.get(0).getRawValue());
          Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_notas_profesor);
          break;
        case FRAGMENTO_ORIGEN_MANUAL:
          autoViewModel.actualizarNotasNuevoEventoAsistencia(barCodeList.get(0).getRawValue());
          Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_manual);
          break;
        case FRAGMENTO_ORIGEN_CODIGO_ASISTENCIA:
          Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_verificarCodigoQRFragment);
          break;
        case FRAGMENTO_ORIGEN_CONFIRMAR_ASISTENCIA:
          Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_navigation_confirmar_asistencia_asistente);
          break;
        case FRAGMENTO_ORIGEN_BIENVENIDA:
          Navigation.findNavController(requireView()).navigate(R.id.action_cameraXLivePreviewFragment_to_verificarCodigoQRFragment2);
          break;
      }
    }
  }

  /**
   * Comprueba si ya se dispone del permiso de cámara. Se necesitan dos condiciones para que
   * se devuelva un valor positivo:
   * <ol>
   *    <li>La aplicación declara el permiso en el manifest</li>
   *    <li>El usuario ha concedido acceder explícitamente en el dispositivo</li>
   * </ol>
   *
   * @return Una variable booleana. Es <i>true</i> si ya se dispone de los permisos
   */
  public boolean hayPermisosCamara() {
    return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Passing true lets the rationale dialog appear before the system request when Android asks for
   * it.
   */
  private void comprobarEstadoCamara() {
    if (hayPermisosCamara()) {
      activarCamara();
    }
    else {
      solicitarPermisosCamara(true);
    }
  }

  /**
   * Called with false from the rationale's accept button, so the system request is launched
   * directly instead of showing the rationale again. showingDialog blocks a second launch while
   * the system dialog is open.
   */
  public void solicitarPermisosCamara(boolean solicitarContextoEducativo) {
    if (!showingDialog) {
      if (hayPermisosCamara()) {
        activarCamara();
      }
      else {
        if (solicitarContextoEducativo && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
          mostrarMensajeRacionalSinPermisoCamara();
        else {
          showingDialog = true;
          requestPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
      }
    }
  }

  /**
   * Muestra un pup-up explicando el permiso que se solicita (aconsejable por las guías de Android).
   * En función de la selección del usuario:
   * <ul>
   *    <li>Aceptar - Se muestra (otra vez) el pop-up para la solicitud de permiso de la cámara</li>
   *    <li>Cancelar - Se sale de la pantalla</li>
   * </ul>
   */
  private void mostrarMensajeRacionalSinPermisoCamara() {
    // Not cancelable, so the user must either retry the request or leave the screen.
    if (!showingDialog) {
      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      builder.setTitle(R.string.attendance_camera_permission_title)
              .setIcon(getPermissionIcon())
              .setMessage(R.string.attendance_camera_permission_rationale)
              .setCancelable(false)
              .setPositiveButton(es.seldatro.android.commons.utils.R.string.interfacesButtonTextAceptar,
                      (dialog, i) -> solicitarPermisosCamara(false))
              .setNegativeButton(es.seldatro.android.commons.utils.R.string.interfacesButtonTextCancelar,
                      (dialog, i) -> Navigation.findNavController(requireView()).navigateUp());
      builder.show();
    }
  }

  /**
   * Muestra un pop-up informativo indicando que la aplicación de Códigos QR requiere el acceso a la cámara
   * para el escaneo de códigos de barras.
   *
   * <p>De todos modos, el pop-up de solicitud de permisos del sistema debe solicitarse por separado</p>
   */
  private void mostrarMensajeAyudaSinPermisoCamara() {
    if (!showingDialog) {
      AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
      builder.setTitle(R.string.attendance_camera_permission_title)
              .setIcon(getPermissionIcon())
              .setMessage(R.string.attendance_camera_permission_required)
              .setCancelable(false)
              .setPositiveButton(es.seldatro.android.commons.utils.R.string.interfacesButtonTextAceptar,
                      (dialog, i) -> Navigation.findNavController(requireView()).navigateUp());
      builder.show();
    }
  }

  /**
   * Recupera el recurso del sistema que tiene el icono correspondiente para
   * el permiso solicitado (en este caso, el acceso a la cámara).
   *
   * @return El código del recurso del sistema, o 0 si no se encuentra
   */
  private int getPermissionIcon() {
    int permissionIcon;

    try {
      // Resource id of the camera permission group icon; a failed lookup falls back to 0.
      permissionIcon = requireActivity().getPackageManager().getPermissionGroupInfo(
              Manifest.permission_group.CAMERA, PackageManager.GET_META_DATA).icon;
    } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
      permissionIcon = 0;
      Log.e(TAG, e.getMessage());
    }

    return permissionIcon;
  }

  /**
   * Runs only once per fragment instance, because later calls find cameraXViewModel already set.
   * The ViewModel is activity scoped.
   */
  void activarCamara() {
    if (cameraXViewModel == null) {
      ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());

      cameraXViewModel = viewModelProvider.get(CameraXViewModel.class);
      // The provider is delivered asynchronously through LiveData, and each value triggers a full
      // rebind.
      cameraXViewModel.bindAllCameraUseCases();
      cameraXViewModel.getProcessCameraProvider()
            .observe(getViewLifecycleOwner(), provider -> {
              cameraProvider = provider;
              bindAllCameraUseCases();
            });

      cameraXViewModel.getEventBindUsesObservable()
              .observe(getViewLifecycleOwner(), ev -> {
                // The event is consumed the first time it is read, so observing it again does not
                // trigger another rebind.
                if (ev.getContenidoSiEventoNoProcesado()) {
                  bindAllCameraUseCases();
                }
              });
    }
  }
}
