/*
 * Turns a layout resource id and an inflated root view into the matching binding object for this
 * module's 28 data-bound layouts, and answers the reverse lookups that the AndroidX data binding
 * runtime expects from a mapper. A layout id is first translated through a sparse table into a
 * local number from 1 to 28. A switch on that number then checks the root view's tag against the
 * one string accepted for that layout, and only then builds the binding. A separate hash table
 * maps tag strings back to layout ids, and a two-entry table maps variable ids to names. The
 * sparse table, the switch, the tag strings and the hash table must all agree, so a new layout
 * needs a constant, a lookup entry, a case and a tag entry.
 */
package es.seldatro.android.asistencia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.seldatro.android.asistencia.databinding.AsistenciaManualFragmentBindingImpl;
import es.seldatro.android.asistencia.databinding.CalendarioFragmentBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentAsistenciaManualAlumnoBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentAsistentesEventoBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentAttendanceNotesDialogBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentAutoBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentBienvenidaAsistenteBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentBienvenidaProfesorManualBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentCodigoAsistenciaBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentConfirmacionEventoBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentConfirmarAsistenciaAsistenteBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentEventoAsistenciaBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentFinAsistenciaAsistenteBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentFinEventoBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentLecturaBleBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentNotasProfesorBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentReaperturaEventoBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentResumenBindingImpl;
import es.seldatro.android.asistencia.databinding.FragmentTerminosCondicionesBindingImpl;
import es.seldatro.android.asistencia.databinding.HistoryFragmentBindingImpl;
import es.seldatro.android.asistencia.databinding.LayoutEditableBottomSheetDialogBindingImpl;
import es.seldatro.android.asistencia.databinding.LayoutEmptyViewBindingImpl;
import es.seldatro.android.asistencia.databinding.LayoutErrorBottomSheetDialogBindingImpl;
import es.seldatro.android.asistencia.databinding.LayoutInfoBottomSheetDialogBindingImpl;
import es.seldatro.android.asistencia.databinding.LayoutLoadingBindingImpl;
import es.seldatro.android.asistencia.databinding.MainActivityBindingImpl;
import es.seldatro.android.asistencia.databinding.SucesoFragmentBindingImpl;
import es.seldatro.android.asistencia.databinding.TimetableFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides one lookup of DataBinderMapper. No method keeps per-instance state,
 * since every table is static and filled once during class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 28 without gaps. Zero is left unused because
   * SparseIntArray.get returns 0 for an absent key, so a zero result in getDataBinder means the id
   * is not one of these layouts.
   */
  private static final int LAYOUT_ASISTENCIAMANUALFRAGMENT = 1;

  private static final int LAYOUT_CALENDARIOFRAGMENT = 2;

  private static final int LAYOUT_FRAGMENTASISTENCIAMANUALALUMNO = 3;

  private static final int LAYOUT_FRAGMENTASISTENTESEVENTO = 4;

  private static final int LAYOUT_FRAGMENTATTENDANCENOTESDIALOG = 5;

  private static final int LAYOUT_FRAGMENTAUTO = 6;

  private static final int LAYOUT_FRAGMENTBIENVENIDAASISTENTE = 7;

  private static final int LAYOUT_FRAGMENTBIENVENIDAPROFESORMANUAL = 8;

  private static final int LAYOUT_FRAGMENTCODIGOASISTENCIA = 9;

  private static final int LAYOUT_FRAGMENTCONFIRMACIONEVENTO = 10;

  private static final int LAYOUT_FRAGMENTCONFIRMARASISTENCIAASISTENTE = 11;

  private static final int LAYOUT_FRAGMENTEVENTOASISTENCIA = 12;

  private static final int LAYOUT_FRAGMENTFINASISTENCIAASISTENTE = 13;

  private static final int LAYOUT_FRAGMENTFINEVENTO = 14;

  private static final int LAYOUT_FRAGMENTLECTURABLE = 15;

  private static final int LAYOUT_FRAGMENTNOTASPROFESOR = 16;

  private static final int LAYOUT_FRAGMENTREAPERTURAEVENTO = 17;

  private static final int LAYOUT_FRAGMENTRESUMEN = 18;

  private static final int LAYOUT_FRAGMENTTERMINOSCONDICIONES = 19;

  /**
   * Numbers follow the alphabetical order of the layout resource names: the names starting with
   * fragment_ take 3 through 19, and history_fragment comes after them as 20.
   */
  private static final int LAYOUT_HISTORYFRAGMENT = 20;

  private static final int LAYOUT_LAYOUTEDITABLEBOTTOMSHEETDIALOG = 21;

  private static final int LAYOUT_LAYOUTEMPTYVIEW = 22;

  private static final int LAYOUT_LAYOUTERRORBOTTOMSHEETDIALOG = 23;

  private static final int LAYOUT_LAYOUTINFOBOTTOMSHEETDIALOG = 24;

  private static final int LAYOUT_LAYOUTLOADING = 25;

  private static final int LAYOUT_MAINACTIVITY = 26;

  private static final int LAYOUT_SUCESOFRAGMENT = 27;

  /**
   * This is the highest local number, and it equals the initial capacity given to both lookup
   * tables.
   */
  private static final int LAYOUT_TIMETABLEFRAGMENT = 28;

  /**
   * Keyed by R.layout ids, which are resource ids rather than small indexes, so a sparse array
   * holds them instead of a plain array. The capacity of 28 matches the 28 put calls that follow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Filled in the static initializer, so the table is complete before any getDataBinder call
    // reads it. Each layout resource appears once, so no put overwrites an earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.asistencia_manual_fragment, LAYOUT_ASISTENCIAMANUALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.calendario_fragment, LAYOUT_CALENDARIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_asistencia_manual_alumno, LAYOUT_FRAGMENTASISTENCIAMANUALALUMNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_asistentes_evento, LAYOUT_FRAGMENTASISTENTESEVENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_attendance_notes_dialog, LAYOUT_FRAGMENTATTENDANCENOTESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_auto, LAYOUT_FRAGMENTAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_bienvenida_asistente, LAYOUT_FRAGMENTBIENVENIDAASISTENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_bienvenida_profesor_manual, LAYOUT_FRAGMENTBIENVENIDAPROFESORMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_codigo_asistencia, LAYOUT_FRAGMENTCODIGOASISTENCIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_confirmacion_evento, LAYOUT_FRAGMENTCONFIRMACIONEVENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_confirmar_asistencia_asistente, LAYOUT_FRAGMENTCONFIRMARASISTENCIAASISTENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_evento_asistencia, LAYOUT_FRAGMENTEVENTOASISTENCIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_fin_asistencia_asistente, LAYOUT_FRAGMENTFINASISTENCIAASISTENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_fin_evento, LAYOUT_FRAGMENTFINEVENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_lectura_ble, LAYOUT_FRAGMENTLECTURABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_notas_profesor, LAYOUT_FRAGMENTNOTASPROFESOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_reapertura_evento, LAYOUT_FRAGMENTREAPERTURAEVENTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_resumen, LAYOUT_FRAGMENTRESUMEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.fragment_terminos_condiciones, LAYOUT_FRAGMENTTERMINOSCONDICIONES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.history_fragment, LAYOUT_HISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.layout_editable_bottom_sheet_dialog, LAYOUT_LAYOUTEDITABLEBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.layout_error_bottom_sheet_dialog, LAYOUT_LAYOUTERRORBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.layout_info_bottom_sheet_dialog, LAYOUT_LAYOUTINFOBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.suceso_fragment, LAYOUT_SUCESOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(es.seldatro.android.asistencia.R.layout.timetable_fragment, LAYOUT_TIMETABLEFRAGMENT);
  }

  /**
   * Builds the binding for a single root view. A layout id missing from the table gives null. A
   * known id needs a non-null tag equal to the one accepted string, or an exception is thrown.
   * Example: R.layout.fragment_resumen maps to 18, so case LAYOUT_FRAGMENTRESUMEN runs. A tag of
   * "layout/fragment_resumen_0" then yields a new FragmentResumenBindingImpl built from component
   * and view, while "layout/fragment_resumen_1" throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0, the SparseIntArray default, and this is the only value
    // outside 1 to 28 that the lookup can return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips the tag check and the switch entirely and falls to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here, so a view whose layout id is
      // unknown to this mapper is never checked for a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag fails here, before the switch, so every case below can assume a non-null tag
        // and differs only in which string it accepts.
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 28 has a case, and each case either returns or throws.
      // Control therefore leaves the switch only for values the table never produces.
      switch(localizedLayoutId) {
        case  LAYOUT_ASISTENCIAMANUALFRAGMENT: {
          // equals is called on the literal rather than on tag, so a tag that is not a String
          // simply fails the match and reaches the throw instead of being cast.
          if ("layout/asistencia_manual_fragment_0".equals(tag)) {
            return new AsistenciaManualFragmentBindingImpl(component, view);
          }
          // A wrong tag throws with the received value in the message rather than returning null,
          // so a view inflated from a different layout than the id claims fails at once.
          throw new IllegalArgumentException("The tag for asistencia_manual_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARIOFRAGMENT: {
          if ("layout/calendario_fragment_0".equals(tag)) {
            return new CalendarioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendario_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASISTENCIAMANUALALUMNO: {
          if ("layout/fragment_asistencia_manual_alumno_0".equals(tag)) {
            return new FragmentAsistenciaManualAlumnoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asistencia_manual_alumno is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASISTENTESEVENTO: {
          if ("layout/fragment_asistentes_evento_0".equals(tag)) {
            return new FragmentAsistentesEventoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asistentes_evento is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTENDANCENOTESDIALOG: {
          if ("layout/fragment_attendance_notes_dialog_0".equals(tag)) {
            return new FragmentAttendanceNotesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attendance_notes_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTO: {
          if ("layout/fragment_auto_0".equals(tag)) {
            return new FragmentAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIENVENIDAASISTENTE: {
          if ("layout/fragment_bienvenida_asistente_0".equals(tag)) {
            return new FragmentBienvenidaAsistenteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bienvenida_asistente is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIENVENIDAPROFESORMANUAL: {
          if ("layout/fragment_bienvenida_profesor_manual_0".equals(tag)) {
            return new FragmentBienvenidaProfesorManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bienvenida_profesor_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODIGOASISTENCIA: {
          if ("layout/fragment_codigo_asistencia_0".equals(tag)) {
            return new FragmentCodigoAsistenciaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_codigo_asistencia is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMACIONEVENTO: {
          if ("layout/fragment_confirmacion_evento_0".equals(tag)) {
            return new FragmentConfirmacionEventoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirmacion_evento is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMARASISTENCIAASISTENTE: {
          if ("layout/fragment_confirmar_asistencia_asistente_0".equals(tag)) {
            return new FragmentConfirmarAsistenciaAsistenteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirmar_asistencia_asistente is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTOASISTENCIA: {
          if ("layout/fragment_evento_asistencia_0".equals(tag)) {
            return new FragmentEventoAsistenciaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evento_asistencia is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINASISTENCIAASISTENTE: {
          if ("layout/fragment_fin_asistencia_asistente_0".equals(tag)) {
            return new FragmentFinAsistenciaAsistenteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fin_asistencia_asistente is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINEVENTO: {
          if ("layout/fragment_fin_evento_0".equals(tag)) {
            return new FragmentFinEventoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fin_evento is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLECTURABLE: {
          if ("layout/fragment_lectura_ble_0".equals(tag)) {
            // Like every case, this one accepts exactly one tag string. That string must match the
            // key for fragment_lectura_ble in InnerLayoutIdLookup, or getLayoutId and this check
            // disagree.
            return new FragmentLecturaBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lectura_ble is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTASPROFESOR: {
          if ("layout/fragment_notas_profesor_0".equals(tag)) {
            return new FragmentNotasProfesorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notas_profesor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREAPERTURAEVENTO: {
          if ("layout/fragment_reapertura_evento_0".equals(tag)) {
            return new FragmentReaperturaEventoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reapertura_evento is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESUMEN: {
          if ("layout/fragment_resumen_0".equals(tag)) {
            return new FragmentResumenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_resumen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMINOSCONDICIONES: {
          if ("layout/fragment_terminos_condiciones_0".equals(tag)) {
            return new FragmentTerminosCondicionesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terminos_condiciones is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYFRAGMENT: {
          if ("layout/history_fragment_0".equals(tag)) {
            return new HistoryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEDITABLEBOTTOMSHEETDIALOG: {
          if ("layout/layout_editable_bottom_sheet_dialog_0".equals(tag)) {
            return new LayoutEditableBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_editable_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if ("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERRORBOTTOMSHEETDIALOG: {
          if ("layout/layout_error_bottom_sheet_dialog_0".equals(tag)) {
            return new LayoutErrorBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINFOBOTTOMSHEETDIALOG: {
          if ("layout/layout_info_bottom_sheet_dialog_0".equals(tag)) {
            return new LayoutInfoBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_info_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCESOFRAGMENT: {
          if ("layout/suceso_fragment_0".equals(tag)) {
            return new SucesoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suceso_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMETABLEFRAGMENT: {
          if ("layout/timetable_fragment_0".equals(tag)) {
            return new TimetableFragmentBindingImpl(component, view);
          }
          // Last case of the switch. A layout added to the sparse table without a matching case
          // would skip the switch and reach the null return instead of failing.
          throw new IllegalArgumentException("The tag for timetable_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, since a known id either returns a binding
    // or throws inside the switch.
    return null;
  }

  /**
   * Variant that takes several root views and reads the tag from views[0]. No case here builds a
   * binding, so every call that does not throw returns null. A known layout id whose first view
   * has no tag still throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag such as "layout/main_activity_0" to
   * R.layout.main_activity. A null tag or any string not among the 28 keys yields 0, the same
   * not-found value that the sparse table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 without touching InnerLayoutIdLookup, so a null tag does not cause
    // that class's table to be built.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer, so the 28-entry map is
    // built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which is turned into 0 here instead of being unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name: 0 gives "_all" and 1 gives "colorViewModel". Any other id,
   * negative ones included, returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading sKeys here is the first use of InnerBrLookup, so its static block runs on the first
    // call and not when this class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for the libraries whose layouts or adapters this module relies on: the
   * AndroidX base adapters mapper and the one in the commons utils package. Each call builds a new
   * list with new instances, sized for exactly those two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both entries share the simple name DataBinderMapperImpl with this class, so they are written
    // with full package names to tell them apart.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new es.seldatro.android.commons.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds variable names in a nested class so that the table is loaded on first use of
   * convertBrIdToString rather than together with the outer class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all", the entry data binding uses for change notifications that cover
      // every property.
      sKeys.put(0, "_all");
      // The only other entry, so any id from 2 upward resolves to null.
      sKeys.put(1, "colorViewModel");
    }
  }

  /**
   * Tag-to-id map for getLayoutId, kept in its own class so the HashMap is built on the first tag
   * lookup. Its keys are the same 28 strings that the switch in getDataBinder accepts. For a view
   * carrying any of these tags, getLayoutId followed by getDataBinder with the returned id gives a
   * binding.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are unique, so each put adds one entry and the map ends with 28.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key is the exact string compared in the matching case of getDataBinder. Changing one
      // without the other makes that layout throw IllegalArgumentException when it is bound.
      sKeys.put("layout/asistencia_manual_fragment_0", es.seldatro.android.asistencia.R.layout.asistencia_manual_fragment);
      sKeys.put("layout/calendario_fragment_0", es.seldatro.android.asistencia.R.layout.calendario_fragment);
      sKeys.put("layout/fragment_asistencia_manual_alumno_0", es.seldatro.android.asistencia.R.layout.fragment_asistencia_manual_alumno);
      sKeys.put("layout/fragment_asistentes_evento_0", es.seldatro.android.asistencia.R.layout.fragment_asistentes_evento);
      sKeys.put("layout/fragment_attendance_notes_dialog_0", es.seldatro.android.asistencia.R.layout.fragment_attendance_notes_dialog);
      sKeys.put("layout/fragment_auto_0", es.seldatro.android.asistencia.R.layout.fragment_auto);
      sKeys.put("layout/fragment_bienvenida_asistente_0", es.seldatro.android.asistencia.R.layout.fragment_bienvenida_asistente);
      sKeys.put("layout/fragment_bienvenida_profesor_manual_0", es.seldatro.android.asistencia.R.layout.fragment_bienvenida_profesor_manual);
      sKeys.put("layout/fragment_codigo_asistencia_0", es.seldatro.android.asistencia.R.layout.fragment_codigo_asistencia);
      sKeys.put("layout/fragment_confirmacion_evento_0", es.seldatro.android.asistencia.R.layout.fragment_confirmacion_evento);
      sKeys.put("layout/fragment_confirmar_asistencia_asistente_0", es.seldatro.android.asistencia.R.layout.fragment_confirmar_asistencia_asistente);
      sKeys.put("layout/fragment_evento_asistencia_0", es.seldatro.android.asistencia.R.layout.fragment_evento_asistencia);
      sKeys.put("layout/fragment_fin_asistencia_asistente_0", es.seldatro.android.asistencia.R.layout.fragment_fin_asistencia_asistente);
      sKeys.put("layout/fragment_fin_evento_0", es.seldatro.android.asistencia.R.layout.fragment_fin_evento);
      sKeys.put("layout/fragment_lectura_ble_0", es.seldatro.android.asistencia.R.layout.fragment_lectura_ble);
      sKeys.put("layout/fragment_notas_profesor_0", es.seldatro.android.asistencia.R.layout.fragment_notas_profesor);
      sKeys.put("layout/fragment_reapertura_evento_0", es.seldatro.android.asistencia.R.layout.fragment_reapertura_evento);
      sKeys.put("layout/fragment_resumen_0", es.seldatro.android.asistencia.R.layout.fragment_resumen);
      sKeys.put("layout/fragment_terminos_condiciones_0", es.seldatro.android.asistencia.R.layout.fragment_terminos_condiciones);
      sKeys.put("layout/history_fragment_0", es.seldatro.android.asistencia.R.layout.history_fragment);
      sKeys.put("layout/layout_editable_bottom_sheet_dialog_0", es.seldatro.android.asistencia.R.layout.layout_editable_bottom_sheet_dialog);
      sKeys.put("layout/layout_empty_view_0", es.seldatro.android.asistencia.R.layout.layout_empty_view);
      sKeys.put("layout/layout_error_bottom_sheet_dialog_0", es.seldatro.android.asistencia.R.layout.layout_error_bottom_sheet_dialog);
      sKeys.put("layout/layout_info_bottom_sheet_dialog_0", es.seldatro.android.asistencia.R.layout.layout_info_bottom_sheet_dialog);
      sKeys.put("layout/layout_loading_0", es.seldatro.android.asistencia.R.layout.layout_loading);
      sKeys.put("layout/main_activity_0", es.seldatro.android.asistencia.R.layout.main_activity);
      sKeys.put("layout/suceso_fragment_0", es.seldatro.android.asistencia.R.layout.suceso_fragment);
      // Last of the 28 entries, matching LAYOUT_TIMETABLEFRAGMENT, the highest local number in the
      // sparse table.
      sKeys.put("layout/timetable_fragment_0", es.seldatro.android.asistencia.R.layout.timetable_fragment);
    }
  }
}
