/*
 * A Flowable that first runs a Completable and, once it completes, switches to a Publisher and
 * forwards that Publisher's items downstream. Errors from either stage go straight downstream. A
 * single ResumeSubscriber serves as the Completable's observer, as the subscriber to the
 * Publisher, and as the Subscription handed downstream. Requests made before the Publisher
 * subscribes are counted in requested and passed on when its Subscription arrives.
 */
package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class ObservableConcatWithPublisher<T> extends Flowable<T> {

    public final CompletableSource source;

    public final Publisher<? extends T> fallback;

    public ObservableConcatWithPublisher(CompletableSource source, Publisher<? extends T> other) {
        this.source = source;
        this.fallback = other;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        // Subscribing starts the Completable; the Publisher is subscribed only after that
        // completes.
        source.subscribe(new ResumeSubscriber<T>(observer, fallback));
    }

    /**
     * The inherited reference holds the Publisher's Subscription once it exists.
     */
    public static final class ResumeSubscriber<T> extends AtomicReference<Subscription>
    implements FlowableSubscriber<T>, CompletableObserver, Subscription {
        private static final long serialVersionUID = -8948264376121066672L;

        public final Subscriber<? super T> downstream;

        public Publisher<? extends T> fallback;

        public Disposable upstream;

        public final AtomicLong requested;

        public ResumeSubscriber(Subscriber<? super T> actual, Publisher<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
            this.requested = new AtomicLong();
        }

        @Override
        public void cancel() {
            // Cancels both stages: it disposes the Completable and cancels the Publisher's
            // Subscription, if one has been set.
            upstream.dispose();
            SubscriptionHelper.cancel(this);
        }

        @Override
        public void request(long n) {
            // Before the Publisher subscribes, the demand is added to requested; afterwards it
            // goes directly to the Subscription.
            SubscriptionHelper.deferredRequest(this, requested, n);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Stores the Subscription once and forwards the demand collected so far.
            SubscriptionHelper.deferredSetOnce(this, requested, s);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                // Downstream receives its Subscription as soon as the Completable subscribes,
                // before the Publisher exists.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            Publisher<? extends T> fallback = this.fallback;
            if (fallback == null) {
                downstream.onComplete();
            } else {
                // Clearing the field before subscribing means the Publisher's own completion
                // reaches the branch above and completes downstream.
                this.fallback = null;
                fallback.subscribe(this);
            }
        }
    }

}
