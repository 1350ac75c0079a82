// Stand-in for the .NET for Android runtime's IGCUserPeer: what a Java peer implements so that the
// runtime can keep and drop the objects that its managed peer references.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
