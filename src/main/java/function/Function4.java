package function;

/**
 * A function type with three argument types and a result type.
 */
public interface Function4<T1, T2, T3, R> {
}
