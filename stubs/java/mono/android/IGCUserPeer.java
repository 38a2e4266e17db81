// Stand-in for the managed runtime's Java side, which hosts the app and is not built here.
package mono.android;

/**
 * A Java peer of a managed object: it holds the references that the managed side still needs.
 */
public interface IGCUserPeer {

    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
