/*
 * Single type that reads values of T and writes values of R.
 */
package app.types;

public interface Pipe<T, R> extends Reader<T>, Writer<R> {


}
