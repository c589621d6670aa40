// Stand-in for androidx.databinding:databinding-runtime (DataBindingComponent), which no registry here
// serves. The generated component has a getter per instance binding adapter; the app's adapters are all
// static, so it has none.
package androidx.databinding;

public interface DataBindingComponent {
}
