package com.github.priretia.googlejavaformat.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A component that is a subcomponent of a parent component.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
public @interface Subcomponent {
    /** The list of modules that must be instantiated in order to build this subcomponent. */
    Class<?>[] modules() default {};
    
    /**
     * Identifies a {@link Subcomponent} builder.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @Documented
    public @interface Builder {
    }

    /**
     * Identifies a {@link Subcomponent} factory.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @Documented
    public @interface Factory {
    }
}
