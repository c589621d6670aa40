// Stand-in for androidx.databinding:databinding-runtime (ObservableField), which no registry here serves.
package androidx.databinding;

import java.io.Serializable;

/**
 * A holder of one value that notifies its callbacks (property id 0) when {@link #set} stores a
 * different value.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    /** Re-notifies this field whenever one of the dependencies changes. */
    public ObservableField(Observable... dependencies) {
        if (dependencies != null && dependencies.length != 0) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChange();
                }
            };
            for (Observable dependency : dependencies) {
                dependency.addOnPropertyChangedCallback(callback);
            }
        }
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
