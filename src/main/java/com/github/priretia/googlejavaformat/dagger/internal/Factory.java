package com.github.priretia.googlejavaformat.dagger.internal;

import javax.inject.Provider;

/**
 * A {@link Provider} of the instances of one binding, as the generated {@code *_Factory} classes
 * implement it.
 */
public interface Factory<T> extends Provider<T> {}
