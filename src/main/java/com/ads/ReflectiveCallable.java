/*
 * Resolves a public method reflectively by matching its name and a descriptor rebuilt from the
 * method's own types. It wraps the match in a Caller that first checks the argument count against
 * the requested arity. Subclasses supply invoke2 and invoke3. getCaller2 and getCaller3 redo the
 * lookup on every call.
 */
package com.ads;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * A method of a class, found by its name and JVM descriptor, e.g. "max" and "(II)I". With flag
 * 1 it is static and takes every argument; with 0 the first argument is the receiver.
 */
public abstract class ReflectiveCallable {

    /**
     * Calls the method with the given arguments and returns its result.
     */
    public interface Caller {
        Object call(Object... args);
    }

    private final Class<?> ownerClass;
    private final String name;
    private final String descriptor;
    private final int flags;

    public ReflectiveCallable(Class<?> ownerClass, String name, String descriptor, int flags) {
        this.ownerClass = ownerClass;
        this.name = name;
        this.descriptor = descriptor;
        this.flags = flags;
    }

    public abstract void invoke3(Object arg1, Object arg2, Object arg3);

    public abstract Object invoke2(Object arg1, Object arg2);

    public Caller getCaller2() {
        return caller(2);
    }

    public Caller getCaller3() {
        return caller(3);
    }

    private Caller caller(int arity) {
        final Method method = findMethod();
        // Only the lowest bit of flags is read.
        final boolean isStatic = (flags & 1) == 1;
        // A receiver counts as one argument. "max" with "(II)I" and flag 1 fits getCaller2, while
        // an instance method with two parameters fits getCaller3.
        if (method.getParameterTypes().length + (isStatic ? 0 : 1) != arity) {
            throw new IllegalStateException(name + descriptor + " does not take " + arity + " arguments");
        }
        return args -> {
            try {
                // Static calls pass every argument. Otherwise args[0] is the receiver and the
                // remaining elements are the arguments.
                return isStatic ? method.invoke(null, args)
                        : method.invoke(args[0], Arrays.copyOfRange(args, 1, args.length));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                // Unwraps the target's exception, so callers see the method's own RuntimeException
                // rather than the reflection wrapper.
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            }
        };
    }

    private Method findMethod() {
        // getMethods lists public methods only, inherited ones included, and the first name and
        // descriptor match wins.
        for (Method method : ownerClass.getMethods()) {
            if (method.getName().equals(name) && descriptor.equals(descriptorOf(method))) {
                return method;
            }
        }
        throw new IllegalStateException("No " + name + descriptor + " in " + ownerClass.getName());
    }

    private static String descriptorOf(Method method) {
        StringBuilder sb = new StringBuilder("(");
        for (Class<?> type : method.getParameterTypes()) {
            sb.append(descriptorOf(type));
        }
        return sb.append(')').append(descriptorOf(method.getReturnType())).toString();
    }

    private static String descriptorOf(Class<?> type) {
        if (type.isArray()) {
            // Array class names are already descriptors written with dots: String[] is named
            // [Ljava.lang.String; and becomes [Ljava/lang/String;.
            return type.getName().replace('.', '/');
        }
        if (!type.isPrimitive()) {
            return "L" + type.getName().replace('.', '/') + ";";
        }
        // A primitive's position in the list picks its JVM letter; int is fifth, giving I. void is
        // reached only through return types.
        return String.valueOf("ZBCSIJFDV".charAt(
                Arrays.asList(boolean.class, byte.class, char.class, short.class, int.class, long.class,
                        float.class, double.class, void.class).indexOf(type)));
    }
}
