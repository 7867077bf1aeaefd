// Stand-in for androidx.databinding's DataBindingComponent (the databinding runtime is not served).
package androidx.databinding;

public interface DataBindingComponent {
}
