package com.github.priretia.googlejavaformat.dagger.internal;

import javax.inject.Provider;

/**
 * A {@link Provider} decorator that memoizes the result of the delegate provider.
 */
public final class SingleCheck<T> implements Provider<T> {
    /**
     * A private sentinel that no provider result can equal, so a null result still counts as
     * cached.
     */
    private static final Object UNINITIALIZED = new Object();

  /**
   * Returns a {@link Provider} that caches the value from the given delegate provider, or the
   * delegate itself if it is already a {@link SingleCheck} or {@link DoubleCheck}.
   */
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    // A provider that already memoizes would only add a second cache, so it is returned unwrapped.
    if (delegate instanceof SingleCheck || delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new SingleCheck<T>(Preconditions.checkNotNull(delegate));
  }

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private SingleCheck(Provider<T> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    Object local = instance;
    // Concurrent first calls may each reach the delegate; whichever writes instance last is what
    // later calls see.
    if (local == UNINITIALIZED) {
      // provider is volatile and might become null by other thread, so a copy is made locally.
      Provider<T> providerLocal = provider;
      if (providerLocal != null) {
        local = providerLocal.get(); // safe to return without checking for null here
        instance = local;
        // Cleared only after instance is written, so a thread that sees null here finds the value
        // already set.
        provider = null; // don't keep the delegate provider around
      } else {
        // Another thread finished first and released the delegate, so its stored instance is read
        // again.
        local = instance;
      }
    }
    return (T) local;
  }
}
