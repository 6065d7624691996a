// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle Plugin's view binding runtime,
// served only by Google's Maven repository): the interface generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
