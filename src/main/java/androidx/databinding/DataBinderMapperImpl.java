package androidx.databinding;

/** Build glue the Android Gradle plugin would generate: DataBindingUtil's entry to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.mineza.sollelin.DataBinderMapperImpl());
  }
}
