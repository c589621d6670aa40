// Stand-in for androidx.databinding:databinding-runtime (MergedDataBinderMapper), which no registry here
// serves. It asks each added mapper (and the mappers each one depends on) in turn.
package androidx.databinding;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MergedDataBinderMapper extends DataBinderMapper {
    private static final String TAG = "MergedDataBinderMapper";
    private final Set<Class<? extends DataBinderMapper>> mExistingMappers = new HashSet<>();
    private final List<DataBinderMapper> mMappers = new ArrayList<>();

    public void addMapper(DataBinderMapper mapper) {
        if (mExistingMappers.add(mapper.getClass())) {
            mMappers.add(mapper);
            List<DataBinderMapper> dependencies = mapper.collectDependencies();
            if (dependencies != null) {
                for (DataBinderMapper dependency : dependencies) {
                    addMapper(dependency);
                }
            }
        }
    }

    /** Adds a mapper by class name; a mapper that is not on the class path is skipped. */
    protected boolean addMapper(String className) {
        // This stub loads and adds the named mapper at once and reports whether that worked,
        // unlike the library's MergedDataBinderMapper, which only records the name and tries to
        // load it later, when a lookup finds no answer among the mappers it already has.
        try {
            Class<?> mapperClass = Class.forName(className);
            if (DataBinderMapper.class.isAssignableFrom(mapperClass)) {
                addMapper((DataBinderMapper) mapperClass.getDeclaredConstructor().newInstance());
                return true;
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "unable to add mapper " + className, e);
        }
        return false;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int result = mapper.getLayoutId(tag);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String result = mapper.convertBrIdToString(id);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
