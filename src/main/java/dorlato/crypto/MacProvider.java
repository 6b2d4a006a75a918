package dorlato.crypto;

/**
 * Marker of the classes that hand out MAC engines by name.
 */
public interface MacProvider {
}
