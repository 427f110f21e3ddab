/*
 * An abstract Observable that carries a fixed key given at construction.
 */
package rx.observable;

import io.reactivex.Observable;

public abstract class KeyedObservable<K, T> extends Observable<T> {
  public final K key;

  public KeyedObservable(K key) {
    this.key = key;
  }
}
