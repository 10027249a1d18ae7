package com.github.priretia.googlejavaformat.dagger.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Links a generated type to its component definition type.
 */
@Target(ElementType.TYPE)
public @interface ComponentDefinitionType {
  /** The component type. */
  Class<?> value();
}
