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
