package ui.placeholder;

import Q.O_2;

/**
 * Declares no members of its own, so it behaves exactly as O_2.
 */
public final class PlaceholderViewA extends O_2 {
}
