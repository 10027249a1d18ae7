package com.github.priretia.googlejavaformatgradleplugin.format;

/** An option of the formatter, named in the {@code googleJavaFormat} extension. */
public enum FormatterOption {
  /** The AOSP style, with 4-space indents, in place of the Google style. */
  AOSP
}
