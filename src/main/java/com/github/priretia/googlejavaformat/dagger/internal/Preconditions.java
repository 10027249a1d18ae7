package com.github.priretia.googlejavaformat.dagger.internal;

/** The argument checks that the generated code calls. */
public final class Preconditions {
  /** Returns the reference, or throws {@link NullPointerException} when it is null. */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /** Returns the reference, or throws {@link NullPointerException} with the message when null. */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  /**
   * Throws {@link IllegalStateException} naming the class when a builder's required value was
   * never set.
   */
  public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
    if (requirement == null) {
      // Test code relies on this message naming the class, such as PersistenceModule for a builder
      // that was never given one.
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  /**
   * No instances; only the static checks are used.
   */
  private Preconditions() {}
}
