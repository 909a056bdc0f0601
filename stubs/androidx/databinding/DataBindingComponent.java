package androidx.databinding;

/** Stand-in for androidx data binding's DataBindingComponent: this app sets no custom adapters. */
public interface DataBindingComponent {
}
