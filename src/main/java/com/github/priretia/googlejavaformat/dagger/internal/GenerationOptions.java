package com.github.priretia.googlejavaformat.dagger.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Options the annotated type was generated with.
 */
@Target(ElementType.TYPE)
public @interface GenerationOptions {
  /**
   * Required, with no default, so every use must set it explicitly.
   */
  boolean fastInit();
}
