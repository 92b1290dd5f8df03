package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges this app's layout mapper, which in turn
 * brings in the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.velmerix.passworddepot.DataBinderMapperImpl());
  }
}
