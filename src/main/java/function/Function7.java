package function;

/**
 * A function type with six argument types and a result type.
 */
public interface Function7<T1, T2, T3, T4, T5, T6, R> {
}
