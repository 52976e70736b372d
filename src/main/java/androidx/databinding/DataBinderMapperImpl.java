package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's own mapper (which adds the library adapters' mapper), looked
 * up by name when a layout is first bound.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // the name of the app package: the merged mapper appends ".DataBinderMapperImpl"
        addMapper("com.vallelia.home");
    }
}
