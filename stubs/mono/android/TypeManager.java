// Stand-in for the .NET for Android runtime's TypeManager: creates the managed peer of a Java
// instance, here a Java class of the managed type's name, and finds it again for that instance.
package mono.android;

import java.util.IdentityHashMap;
import java.util.Map;

public final class TypeManager {
    private static final Map<Object, Object> peers = new IdentityHashMap<>();

    private TypeManager() {
    }

    /**
     * Creates the managed type named by "Namespace.Type, Assembly" (a nested type's "+" is Java's
     * "$") with the Java instance, once for that instance. The managed constructor's own
     * parameters are not passed on: a managed peer reaches them through its Java instance.
     */
    public static void Activate(String typeName, String signature, Object instance, Object[] args) {
        synchronized (peers) {
            peers.computeIfAbsent(instance, i -> {
                String name = typeName.substring(0, typeName.indexOf(',')).replace('+', '$');
                try {
                    return Class.forName(name, true, i.getClass().getClassLoader()).getConstructors()[0]
                            .newInstance(i);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot activate " + typeName, e);
                }
            });
        }
    }

    /** The managed peer of a Java instance, or null where none was activated. */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(Object instance) {
        synchronized (peers) {
            return (T) peers.get(instance);
        }
    }
}
