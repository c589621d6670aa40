// Stand-in for androidx.databinding:databinding-runtime (PropertyChangeRegistry), which no registry here
// serves. It hands on to the served CallbackRegistry of databinding-common.
package androidx.databinding;

/** Keeps {@link Observable.OnPropertyChangedCallback}s and calls them with (sender, propertyId). */
public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void> NOTIFIER_CALLBACK =
            new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
                @Override
                public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                        int arg, Void notUsed) {
                    callback.onPropertyChanged(sender, arg);
                }
            };

    /**
     * databinding-runtime's PropertyChangeRegistry also offers notifyChange(sender, propertyId),
     * which this stub lacks, so callers use notifyCallbacks directly.
     */
    public PropertyChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }
}
