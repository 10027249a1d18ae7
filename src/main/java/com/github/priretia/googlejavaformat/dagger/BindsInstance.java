package com.github.priretia.googlejavaformat.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes an argument to a component builder method or a method parameter of a {@link
 * Subcomponent} builder method that should be bound to the type as an instance within the component
 * object.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface BindsInstance {}
