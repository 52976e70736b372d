package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own mapper (which adds the library adapters' mapper), named by its
 * package (addMapper appends ".DataBinderMapperImpl") and looked up when a layout is first bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.vallelia.home");
    }
}
