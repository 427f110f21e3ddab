package function;

/**
 * A function type with eight argument types and a result type.
 */
public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, R> {
}
