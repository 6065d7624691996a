package hooks;

/**
 * Marker interface of the merged PayEventReporter; none of its methods is declared here because
 * none could be tied to it.
 */
public interface Hook {
}
