// Stand-in for androidx.databinding's ViewDataBinding (the databinding runtime is not served).
package androidx.databinding;

/**
 * Empty in this stub, unlike androidx's ViewDataBinding, which extends BaseObservable and has
 * getRoot and executePendingBindings.
 */
public abstract class ViewDataBinding {
}
