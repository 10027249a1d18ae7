package com.github.priretia.googlejavaformat.dagger.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Defines which modifiable binding methods need to be invoked during component initialization.
 */
@Target(ElementType.METHOD)
public @interface ConfigureInitializationParameters {
  /** An array of unique IDs of each modifiable binding to invoke. */
  String[] value() default {};
}
