package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands on to the app's mapper, which lists the
 * mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.callemex.MeinKlub.DataBinderMapperImpl());
  }
}
