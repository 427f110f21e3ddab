package function;

/**
 * A function type with five argument types and a result type.
 */
public interface Function6<T1, T2, T3, T4, T5, R> {
}
