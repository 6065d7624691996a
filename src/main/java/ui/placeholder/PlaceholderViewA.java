package ui.placeholder;

import androidx.core.view.ViewCompat;

/**
 * Declares no members of its own, so it behaves exactly as ViewCompat.
 */
public final class PlaceholderViewA extends ViewCompat {
}
