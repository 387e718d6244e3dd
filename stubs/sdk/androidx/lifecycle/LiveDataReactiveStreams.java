/*
 * Stand-in for androidx.lifecycle:lifecycle-reactivestreams, which no registry serves at a version that
 * fits lifecycle 2.2. It holds only the member the app calls: a LiveData fed by a Publisher.
 */
package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    /**
     * A LiveData that subscribes to the publisher while it has active observers and cancels the
     * subscription when it has none. An error from the publisher is thrown on the main thread.
     */
    public static <T> LiveData<T> fromPublisher(final Publisher<T> publisher) {
        return new LiveData<T>() {
            private final AtomicReference<Subscription> current = new AtomicReference<>();

            @Override
            protected void onActive() {
                publisher.subscribe(new Subscriber<T>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        if (current.compareAndSet(null, s)) {
                            s.request(Long.MAX_VALUE);
                        } else {
                            s.cancel();
                        }
                    }

                    @Override
                    public void onNext(T item) {
                        postValue(item);
                    }

                    @Override
                    public void onError(final Throwable t) {
                        current.set(null);
                        ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                            throw new RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", t);
                        });
                    }

                    @Override
                    public void onComplete() {
                        current.set(null);
                    }
                });
            }

            @Override
            protected void onInactive() {
                Subscription s = current.getAndSet(null);
                if (s != null) {
                    s.cancel();
                }
            }
        };
    }
}
