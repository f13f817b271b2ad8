package observable;

/**
 * A text that can be observed.
 */
public interface LiveText<T> {
}
