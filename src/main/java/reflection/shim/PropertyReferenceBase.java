package reflection.shim;

import kotlin.jvm.internal.Intrinsics;

public abstract class PropertyReferenceBase extends CallableReferenceBase implements g7.e_2 {
    public PropertyReferenceBase() {
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is used: flags 3 gives a top-level owner, flags 2 does not.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PropertyReferenceBase) {
            PropertyReferenceBase other = (PropertyReferenceBase) obj;
            // Equal references need the same owner, name, signature and bound receiver. hashCode
            // leaves out the receiver, which stays consistent with this.
            return getOwner().equals(other.getOwner()) && this.name.equals(other.name) && this.signature.equals(other.signature) && Intrinsics.areEqual(this.boundReceiver, other.boundReceiver);
        }
        // Any other g7.e_2 is asked to compare itself with this reference's reflected form.
        if (obj instanceof g7.e_2) {
            return obj.equals(getReflected());
        }
        return false;
    }

    public int hashCode() {
        return this.signature.hashCode() + ((this.name.hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    public String toString() {
        g7.a_2 reflected = getReflected();
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + this.name + " (Kotlin reflection is not available)";
    }
}
