// Stand-in for the .NET for Android runtime (Mono.Android): its native part (monodroid.c) binds
// each n_ native that a peer registers to the same-named method, less "n_", of that instance's
// managed peer, which here is a Java object made by TypeManager.
package mono.android;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class Runtime {
    static {
        System.loadLibrary("monodroid");
    }

    private Runtime() {
    }

    /** Binds each "n_name:JNI-signature:handler" entry, one a line, to the managed peer's method. */
    public static void register(String managedType, Class<?> type, String methods) {
        for (String entry : methods.split("\n")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] parts = entry.split(":");
            if (!bind(type, parts[0], parts[1])) {
                throw new UnsupportedOperationException("cannot bind " + entry + " of " + managedType);
            }
        }
    }

    /**
     * A managed override's call of its base: the Java superclass's implementation of the method,
     * run non-virtually on the Java instance.
     */
    public static Object base(Object instance, String name, Object... args) {
        Class<?> peer = instance.getClass();
        Method method = method(peer.getDeclaredMethods(), name, args.length);
        try {
            return MethodHandles.privateLookupIn(peer, MethodHandles.lookup())
                    .findSpecial(peer.getSuperclass(), name,
                            MethodType.methodType(method.getReturnType(), method.getParameterTypes()), peer)
                    .bindTo(instance).invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private static native boolean bind(Class<?> type, String name, String signature);

    // The dispatchers that monodroid.c calls, one a JNI signature shape.
    static void vII(Object self, int a, int b) {
        invoke(self, a, b);
    }

    static void vIIII(Object self, int a, int b, int c, int d) {
        invoke(self, a, b, c, d);
    }

    static void vL(Object self, Object a) {
        invoke(self, a);
    }

    static boolean zL(Object self, Object a) {
        return (Boolean) invoke(self, a);
    }

    /** Runs the managed method named as the calling n_ native, less "n_", on self's managed peer. */
    private static Object invoke(Object self, Object... args) {
        String name = StackWalker.getInstance().walk(frames -> frames
                .map(StackWalker.StackFrame::getMethodName).filter(n -> n.startsWith("n_")).findFirst()).get();
        Object peer = TypeManager.getObject(self);
        try {
            return MethodHandles.lookup().unreflect(method(peer.getClass().getMethods(), name.substring(2), args.length))
                    .bindTo(peer).invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method method(Method[] methods, String name, int arity) {
        return Arrays.stream(methods).filter(m -> m.getName().equals(name) && m.getParameterCount() == arity)
                .findFirst().orElseThrow(() -> new IllegalStateException("no method " + name));
    }
}
