package com.github.priretia.googlejavaformat.dagger.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method that implements a modifiable binding.
 */
@Target(ElementType.METHOD)
public @interface ModifiableBinding {
  /**
   * The type of the modifiable binding, expressed as a string.
   */
  String modifiableBindingType();

  /**
   * The encoded binding request of this binding.
   */
  String bindingRequest();

  /**
   * The multibinding contributions of this binding.
   */
  String[] multibindingContributions() default {};
}
