// Stand-in for com.mob.tools.utils.ReflectHelper (MobSDK): loads classes, calls methods and reads
// fields by name through java.lang.reflect, with the members com.mob.tools.bridge calls.
package com.mob.tools.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class ReflectHelper {
    private static final HashMap<String, Class<?>> CLASSES = new HashMap<String, Class<?>>();

    /**
     * Loads the class and files it under its simple name, which is returned; later calls may name
     * the class by that name or by its full name. Throws when there is no such class.
     */
    public static String importClass(String className) throws Throwable {
        Class<?> cls = Class.forName(className);
        synchronized (CLASSES) {
            CLASSES.put(cls.getSimpleName(), cls);
        }
        return cls.getSimpleName();
    }

    public static Object invokeStaticMethod(String className, String methodName, Object... args) throws Throwable {
        return invoke(getClass(className), null, methodName, args, null);
    }

    public static Object invokeInstanceMethod(Object receiver, String methodName, Object... args) throws Throwable {
        return invoke(receiver.getClass(), receiver, methodName, args, null);
    }

    /**
     * Calls the method with exactly these parameter types.
     */
    public static Object invokeInstanceMethod(Object receiver, String methodName, Object[] args, Class<?>[] types) throws Throwable {
        return invoke(receiver.getClass(), receiver, methodName, args, types);
    }

    public static Object getInstanceField(Object receiver, String fieldName) throws Throwable {
        for (Class<?> c = receiver.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(receiver);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(fieldName);
    }

    private static Class<?> getClass(String name) throws Throwable {
        synchronized (CLASSES) {
            Class<?> cls = CLASSES.get(name);
            if (cls != null) {
                return cls;
            }
        }
        return Class.forName(name);
    }

    /**
     * Finds the method by name on the class and its superclasses, either with the given parameter
     * types or with parameters that accept the arguments, and calls it. An exception the method
     * throws is rethrown as it is.
     */
    private static Object invoke(Class<?> cls, Object receiver, String name, Object[] args, Class<?>[] types) throws Throwable {
        if (args == null) {
            args = new Object[0];
        }
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.getName().equals(name)) {
                    continue;
                }
                if (types != null ? Arrays.equals(m.getParameterTypes(), types) : accepts(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(receiver, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> p = box(params[i]);
            if (args[i] == null ? params[i].isPrimitive() : !p.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) {
            return c;
        }
        // The wrapper class, read off the default value in a one-element array of the primitive.
        return Array.get(Array.newInstance(c, 1), 0).getClass();
    }
}
