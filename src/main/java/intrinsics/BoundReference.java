package intrinsics;

/**
 * A function reference bound to receiver; the other arguments name the referenced member.
 */
public abstract class BoundReference {
    public final Object receiver;

    public BoundReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }
}
