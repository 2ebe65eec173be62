// Stand-in for the Play services field-header parcel reader (scrambled name t3.b_2): not the real
// library. Reads the format z3.b_2 writes (see there): int header (size << 16) | id, the size in a
// second int when the upper half is 0xFFFF.
package t3;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;

public final class b_2 {
    private static final int OBJECT_HEADER = 20293;

    private b_2() {
    }

    /** The payload size of the field whose header was just read. */
    private static int size(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    /** Reads an object's header; returns the position where its fields end. */
    public static int n(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if ((char) header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static boolean h(Parcel parcel, int header) {
        int size = size(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size);
        }
        return parcel.readInt() != 0;
    }

    public static IBinder i(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return binder;
    }

    /** Skips a field this reader does not know. */
    public static void m(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Checks that reading stopped exactly at the object's end. */
    public static void g(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
