package rx.observable;

import io.reactivex.i_2;

public abstract class KeyedObservable<K, T> extends i_2<T> {
  /**
   * Fixed at construction. A null key is stored as given.
   */
  public final K key;

  public KeyedObservable(K key) {
    this.key = key;
  }
}
