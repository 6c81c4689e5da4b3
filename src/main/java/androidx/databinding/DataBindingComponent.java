package androidx.databinding;

/** Build glue the Android Gradle plugin would generate: the app declares no binding adapters. */
public interface DataBindingComponent {
}
