package com.github.priretia.googlejavaformat.dagger.internal;

import javax.inject.Provider;

/**
 * A {@link Provider} decorator that calls its delegate once, under a lock, and returns that result
 * ever after.
 */
public final class DoubleCheck<T> implements Provider<T> {
  /**
   * A private sentinel rather than null, so a delegate that returns null is memoized too and never
   * called again.
   */
  private static final Object UNINITIALIZED = new Object();

  /** Returns a locking, memoizing provider of the delegate, or the delegate if it is one already. */
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    // Wrapping a DoubleCheck again would only add a second lock, so it is returned as it is.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck<T>(Preconditions.checkNotNull(delegate));
  }

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheck(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // instance is only ever set from the provider
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, since another thread may have set it while this one waited.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = result;
          provider = null; // don't keep the delegate provider around
        }
      }
    }
    return (T) result;
  }
}
