// Stand-in for the managed runtime's Java side, which hosts the app and is not built here.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each registered class, the list of native methods and managed handlers it was given.
 * The real runtime binds the native methods; this stand-in binds none.
 */
public final class Runtime {

    public static final Map<Class<?>, String> registeredMethods = new ConcurrentHashMap<>();

    private Runtime() {
    }

    public static void register(String managedType, Class<?> javaClass, String methods) {
        registeredMethods.put(javaClass, methods);
    }
}
