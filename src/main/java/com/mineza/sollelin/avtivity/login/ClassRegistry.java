package com.mineza.sollelin.avtivity.login;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Classes that registered themselves when they were loaded.
 */
public class ClassRegistry {
    public static final Set<Class<?>> classes = new CopyOnWriteArraySet<>();

    public static void register(Class<?> c) {
        classes.add(c);
    }
}
