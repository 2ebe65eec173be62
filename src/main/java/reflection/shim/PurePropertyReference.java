package reflection.shim;

public class PurePropertyReference extends PropertyReference {
    /**
     * container must be a ClassHolder or the cast throws. Flags 0 makes the owner not top-level.
     */
    public PurePropertyReference(g7.c_2 container, String name, String signature) {
        super(NoReceiver.NO_RECEIVER, ((ClassHolder) container).getJClass(), name, signature, 0);
    }
}
