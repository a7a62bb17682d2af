// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): the component passed to binders.
package androidx.databinding;

public interface DataBindingComponent {
}
