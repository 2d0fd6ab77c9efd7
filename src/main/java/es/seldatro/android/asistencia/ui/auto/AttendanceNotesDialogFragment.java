/*
 * Shows a bottom sheet in which the user either types attendance notes or asks for them to be read
 * from a QR code, then hands the result to a host listener. onCreateView reads the
 * "attendance.note.qr.attendee.enabled" setting from the activity-scoped AsistenciaAutoViewModel.
 * It then shows either the camera/manual icon chooser or the notes text group. Notes given through
 * setNotasAsistenciaOrigenExterno before the view is created are shown read-only. The confirm
 * button checks the view model's mandatory-notes rule before calling onNotesSubmit, and the camera
 * icon calls onQRCodeRequest. Either path dismisses the sheet only when a listener has been set.
 */
package es.seldatro.android.asistencia.ui.auto;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.databinding.FragmentAttendanceNotesDialogBinding;
import es.seldatro.android.asistencia.viewmodel.AsistenciaAutoViewModel;
import es.seldatro.android.asistencia.viewmodel.ViewModelFactory;
import es.seldatro.android.commons.ui.ColorViewModel;

public class AttendanceNotesDialogFragment extends BottomSheetDialogFragment {

    private static final String TAG = "Asistencia";

    private ConstraintLayout mLayoutIconosAsistencia;
    private ConstraintLayout mGrupoTextoNotas;
    private TextInputEditText mNotasAsistencia;
    private TextView mErrorNotasAsistencia;
    /**
     * Notes supplied by the host. When non-empty, they skip the icon chooser and are put in the
     * text field with editing locked.
     */
    private String mNotasAsistenciaOrigenExterno;

    /**
     * Receives both outcomes. While it is null, the confirm and camera buttons do nothing visible
     * except validation, and the sheet stays open.
     */
    private OnAttendanceNotesListener callback;

    public AttendanceNotesDialogFragment() { }

    public static AttendanceNotesDialogFragment newInstance() { return new AttendanceNotesDialogFragment(); }

    public void setNotasAsistenciaOrigenExterno(String notasAsistenciaOrigenExterno) {
        this.mNotasAsistenciaOrigenExterno = notasAsistenciaOrigenExterno;
    }

    /**
     * onNotesSubmit may receive an empty string when notes are not mandatory.
     */
    public interface OnAttendanceNotesListener {
        void onNotesSubmit(String notes);
        void onQRCodeRequest();
    }

    public void setOnAttendanceNotesListener(OnAttendanceNotesListener listener) {
        callback = listener;
    }

    @Override
    public @NonNull
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is not attached to the container because the dialog places it itself.
        FragmentAttendanceNotesDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attendance_notes_dialog, container, false);

        // The color model is taken from the activity so this sheet shares the host's colors.
        binding.setColorViewModel(new ViewModelProvider(requireActivity()).get(ColorViewModel.class));
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Redimensionar el popup de notas para evitar que el teclado lo oculte.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final View view = binding.getRoot();
        mLayoutIconosAsistencia = view.findViewById(R.id.layout_iconos_asistencia);
        mGrupoTextoNotas = view.findViewById(R.id.layoutTextoNotasAsistencia);
        mNotasAsistencia = view.findViewById(R.id.textInputNotasAsistencia);
        mErrorNotasAsistencia = view.findViewById(R.id.textView_error_notas_asistente);
        // The error message stays hidden until a failed check in comprobarNotasYCerrar.
        mErrorNotasAsistencia.setVisibility(View.GONE);

        AppCompatTextView buttonAsistir = view.findViewById(R.id.buttonAsistir);
        AppCompatTextView buttonCancelar = view.findViewById(R.id.buttonCancelar);

        buttonAsistir.setOnClickListener(view1 -> comprobarNotasYCerrar());
        buttonCancelar.setOnClickListener(view2 -> dismiss());

        // This is the same activity-scoped instance the host screens use, created through the
        // app's factory.
        final AsistenciaAutoViewModel modeloAsistencia = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);

        /* Preparar el popup de acuerdo con el origen de las notas. */
        if (modeloAsistencia.obtenerParametrosConfiguracion().getValor("attendance.note.qr.attendee.enabled").equals("true")) {
            // With QR reading enabled and no external notes, the user must first pick camera or
            // manual entry. With external notes, the chooser is skipped and they are shown locked.
            if (mNotasAsistenciaOrigenExterno == null || mNotasAsistenciaOrigenExterno.isEmpty()) {
                mLayoutIconosAsistencia.setVisibility(View.VISIBLE);
                mGrupoTextoNotas.setVisibility(View.GONE);
            } else {
                mostrarGrupoTexto();
            }
        } else {
            /* Lectura QR desactivada: facilitar entrada de notas manual. */
            mostrarGrupoTexto();
        }

        // The camera icon leaves the dialog to the listener, while the manual icon only swaps in
        // the text group.
        view.findViewById(R.id.button_icono_camara_notas).setOnClickListener(v -> finMostrarCamara());
        view.findViewById(R.id.button_icono_manual_notas).setOnClickListener(v -> mostrarGrupoTexto());

        return view;
    }

    /**
     * Switches from the icon chooser to the text field and clears any earlier error.
     */
    private void mostrarGrupoTexto() {
        mErrorNotasAsistencia.setVisibility(View.GONE);
        mLayoutIconosAsistencia.setVisibility(View.GONE);
        mGrupoTextoNotas.setVisibility(View.VISIBLE);

        // Desactivar la introducción de notas si provienen por un origen externo.
        if (mNotasAsistenciaOrigenExterno != null && !mNotasAsistenciaOrigenExterno.isEmpty()) {
            // Disabling and removing focusability keeps externally supplied notes from being
            // edited or getting the keyboard.
            mNotasAsistencia.setText(mNotasAsistenciaOrigenExterno);
            mNotasAsistencia.setEnabled(false);
            mNotasAsistencia.setFocusable(false);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog. With
        // cancelable set to false, back presses and outside taps don't close it, so only the
        // buttons do.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        // On show, the sheet opens fully expanded and skips the collapsed state, so the text field
        // and buttons are not left half off screen.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            // design_bottom_sheet is the Material container that holds the sheet's content and
            // carries its behavior.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    /**
     * The text is not trimmed, so blank spaces count as notes. For example, "" with mandatory
     * notes shows the error and keeps the sheet open.
     */
    private void comprobarNotasYCerrar() {
        final String notas = mNotasAsistencia.getText().toString();

        if (sonNotasCorrectas(notas)) {
            mErrorNotasAsistencia.setVisibility(View.GONE);

            if (callback != null) {
                callback.onNotesSubmit(notas);
                dismiss();
            }
        } else {
            mErrorNotasAsistencia.setVisibility(View.VISIBLE);
        }
    }

    private boolean sonNotasCorrectas(String notas) {
        final AsistenciaAutoViewModel modeloAsistencia = new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication())).get(AsistenciaAutoViewModel.class);
        // The check fails only when notes are mandatory and the text is empty. For example,
        // mandatory with "" gives false, and not mandatory with "" gives true.
        return !(modeloAsistencia.sonNotasAsistenciaAsistenteObligatorias() && notas.isEmpty());
    }

    /**
     * Requests a QR read of the notes and closes the sheet, but only if a listener exists.
     */
    private void finMostrarCamara() {
        Log.d(TAG, "Se solicita la lectura de las notas con un código QR");
        if (callback != null) {
            callback.onQRCodeRequest();
            dismiss();
        }
    }
}
