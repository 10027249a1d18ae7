package com.github.priretia.googlejavaformat.dagger.internal;

public @interface ModifiableModule {
  /** The exact name of the module */
  String value();
}
