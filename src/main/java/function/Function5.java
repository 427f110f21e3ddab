package function;

/**
 * A function type with four argument types and a result type.
 */
public interface Function5<T1, T2, T3, T4, R> {
}
