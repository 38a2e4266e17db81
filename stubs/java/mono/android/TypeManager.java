// Stand-in for the managed runtime's Java side, which hosts the app and is not built here.
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps, for each activated instance, the managed type name and the constructor signature it was
 * activated with. The real runtime creates the managed peer; this stand-in creates none.
 */
public final class TypeManager {

    public static final Map<Object, String[]> activations = Collections.synchronizedMap(new WeakHashMap<>());

    private TypeManager() {
    }

    public static void Activate(String typeName, String signature, Object instance, Object[] parameters) {
        // Ignores parameters, unlike the runtime, which hands them to the managed constructor.
        activations.put(instance, new String[] { typeName, signature });
    }
}
