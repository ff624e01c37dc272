package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper DataBindingUtil creates with {@code new DataBinderMapper()}: it finds the binding
 * class for a layout. An instance of exactly this class hands each call to the app's
 * {@code com.garvotia.app.DataBinderMapperImpl} and then to the mappers that one depends on, and
 * answers with the first that knows the layout. Subclasses are the concrete mappers and override
 * the lookups.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion, read by ViewDataBinding. */
    static final int TARGET_MIN_SDK = 16;

    private List<DataBinderMapper> mMappers;

    public DataBinderMapper() {
    }

    /**
     * The mappers this one hands its calls to: the app's mapper and its dependencies, built on
     * first use. A subclass hands on to none.
     */
    private List<DataBinderMapper> mappers() {
        if (mMappers == null) {
            List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>();
            if (getClass() == DataBinderMapper.class) {
                DataBinderMapper app = new com.garvotia.app.DataBinderMapperImpl();
                mappers.add(app);
                mappers.addAll(app.collectDependencies());
            }
            mMappers = mappers;
        }
        return mMappers;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * The mappers of the libraries whose layouts this mapper's layouts use.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
