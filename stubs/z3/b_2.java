// Stand-in for the Play services field-header parcel writer (scrambled name z3.b_2): not the real
// library. The format, shared with the reader t3.b_2:
//  - every field starts with an int header: (size << 16) | id, size being the payload's byte length;
//  - when the size is not known up front (or is 0xFFFF or more) the upper half is 0xFFFF and the
//    size follows as a second int, filled in once the payload is written;
//  - an object is a field of its own (id 20293) whose payload is its fields.
package z3;

import android.os.IBinder;
import android.os.Parcel;

public final class b_2 {
    private b_2() {
    }

    /** Starts a field of unknown size; returns where its payload starts, for z. */
    public static int r(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends the field begun by r at payloadStart, writing its size. */
    public static void z(Parcel parcel, int payloadStart) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(payloadStart - 4);
        parcel.writeInt(end - payloadStart);
        parcel.setDataPosition(end);
    }

    /** Writes a binder field; a null binder is left out (every caller passes nullable false). */
    public static void l(Parcel parcel, int id, IBinder binder, boolean nullable) {
        if (binder == null) {
            return;
        }
        int start = r(parcel, id);
        parcel.writeStrongBinder(binder);
        z(parcel, start);
    }
}
