/*
 * Turns the library's jar files into URLs for a class loader of their own, then by reflection
 * builds options with the chosen style, constructs the library's Formatter and wraps its
 * formatSource method in a lambda. Every lookup happens once in create; each format call only
 * invokes the method found here.
 */
package com.github.priretia.googlejavaformatgradleplugin.format;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Loads the google-java-format library from its own class path, in a class loader of its own, and
 * calls it by reflection through the API that its versions 1.5 to 1.7 share.
 */
public final class FormatterFactory {
  private static final String PACKAGE = "com.google.googlejavaformat.java.";

  public static Formatter create(Iterable<File> classpath, Set<FormatterOption> options)
      throws MalformedURLException, ReflectiveOperationException {
    List<URL> urls = new ArrayList<>();
    for (File file : classpath) {
      urls.add(file.toURI().toURL());
    }
    // The platform class loader as parent keeps the plugin's own Guava away from the library.
    ClassLoader loader = new URLClassLoader(
        urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
    Class<?> optionsClass = loader.loadClass(PACKAGE + "JavaFormatterOptions");
    Class<?> styleClass = loader.loadClass(PACKAGE + "JavaFormatterOptions$Style");
    Method builderMethod = optionsClass.getMethod("builder");
    // The builder's type is taken from the return type of builder(), so its class name is never
    // needed.
    Class<?> builderClass = builderMethod.getReturnType();
    Object builder = builderMethod.invoke(null);
    // The style constant is read by name from the Style enum: AOSP when that option is set,
    // otherwise GOOGLE.
    String style = options.contains(FormatterOption.AOSP) ? "AOSP" : "GOOGLE";
    builderClass.getMethod("style", styleClass).invoke(builder, styleClass.getField(style).get(null));
    Object formatterOptions = builderClass.getMethod("build").invoke(builder);
    Class<?> formatterClass = loader.loadClass(PACKAGE + "Formatter");
    Constructor<?> constructor = formatterClass.getConstructor(optionsClass);
    Object formatter = constructor.newInstance(formatterOptions);
    Method formatSource = formatterClass.getMethod("formatSource", String.class);
    return source -> {
      try {
        return (String) formatSource.invoke(formatter, source);
      } catch (InvocationTargetException e) {
        // The library's exception class belongs to the other class loader, so it is matched by
        // name rather than with instanceof; any other cause is rethrown as IllegalStateException.
        if (e.getCause().getClass().getName().equals(PACKAGE + "FormatterException")) {
          throw new FormatterException(e.getCause().getMessage());
        }
        throw new IllegalStateException(e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    };
  }

  private FormatterFactory() {}
}
