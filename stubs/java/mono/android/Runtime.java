// Stand-in for the managed runtime's Java side, which hosts the app and is not built here.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, for each registered class, the list of native methods and managed handlers it was given,
 * and binds each native method through the native stand-in (stubs/mono/runtime.c) to
 * {@link #invoke}. The managed side it stands for has no code: it keeps, for each peer, the handler
 * names that its calls reached, draws nothing and consumes no touch.
 */
public final class Runtime {

    public static final Map<Class<?>, String> registeredMethods = new ConcurrentHashMap<>();

    public static final Map<Object, List<String>> handlerCalls = Collections.synchronizedMap(new WeakHashMap<>());

    private static final List<String> handlers = new ArrayList<>();

    static {
        System.loadLibrary("monoruntime");
    }

    private Runtime() {
    }

    public static void register(String managedType, Class<?> javaClass, String methods) {
        registeredMethods.put(javaClass, methods);
        for (String line : methods.split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            // name:signature:handler
            String[] method = line.split(":");
            int index;
            synchronized (handlers) {
                index = handlers.size();
                handlers.add(method[2]);
            }
            bind(javaClass, method[0], method[1], index);
        }
    }

    private static native void bind(Class<?> javaClass, String name, String signature, int handler);

    /** Called by the native stand-in when a bound method of {@code peer} is called. */
    private static boolean invoke(int handler, Object peer, Object argument) {
        String name;
        synchronized (handlers) {
            name = handlers.get(handler);
        }
        handlerCalls.computeIfAbsent(peer, key -> Collections.synchronizedList(new ArrayList<>())).add(name);
        return false;
    }
}
