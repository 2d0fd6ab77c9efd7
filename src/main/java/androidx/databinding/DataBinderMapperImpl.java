package androidx.databinding;

/**
 * The app's merged data-binding mapper, as the data-binding compiler would generate it:
 * DataBindingUtil loads this class by name and asks it for every layout. The app module has no
 * data-binding layouts of its own, so it holds the attendance module's mapper, which brings in its
 * dependencies (commons utils, base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new es.seldatro.android.asistencia.DataBinderMapperImpl());
  }
}
