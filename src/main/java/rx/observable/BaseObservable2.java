/*
 * An abstract Observable base class. flattenWrapper rebuilds this as a p2_2 from the a() and b()
 * values when it is a q2_2, and otherwise returns itself. wrapAsObservable wraps that result in a
 * y2_2.
 */
package rx.observable;

import bs.p2_2;
import bs.q2_2;
import bs.y2_2;

import io.reactivex.Observable;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import function.f;

public abstract class BaseObservable2<T> extends Observable<T> {

  public final BaseObservable2<T> flattenWrapper() {
    if (this instanceof q2_2) {
      q2_2 splittableObservable = (q2_2) this;
      return RxJavaPlugins.r(new p2_2<>(splittableObservable.a(), splittableObservable.b()));
    }
    return this;
  }

  public Observable<T> wrapAsObservable() {
    return RxJavaPlugins.l(new y2_2<>(flattenWrapper()));
  }

  public abstract void emitTo(f<? super Disposable> throwingConsumer);
}
