package app.types;

/**
 * Reads values of type T.
 */
public interface Reader<T> {
    /**
     * Each call hands back one value of type T.
     */
    T read();
}
