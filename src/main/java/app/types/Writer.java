package app.types;

/**
 * Writes values of type R.
 */
public interface Writer<R> {
    /**
     * Takes one value of type R per call.
     */
    void write(R value);
}
