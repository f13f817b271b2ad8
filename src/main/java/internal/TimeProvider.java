package internal;

/**
 * The source of a settings request; parseExpiry only checks that there is one.
 */
public interface TimeProvider {
}
