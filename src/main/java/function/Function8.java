package function;

/**
 * A function type with seven argument types and a result type.
 */
public interface Function8<T1, T2, T3, T4, T5, T6, T7, R> {
}
