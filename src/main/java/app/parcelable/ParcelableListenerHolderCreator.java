/*
 * Reads a ParcelableListenerHolder back from a safe-parcel object. It walks the field headers up
 * to the object's end, keeps field 1 as the flag and fields 2 and 3 as binders, and hands them to
 * the holder's constructor, which wraps the field 2 binder as a listener.
 */
package app.parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableListenerHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        IBinder listenerBinder = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    enabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    listenerBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                default:
                    // Ids other than 1 to 3 go to skipUnknownField, so newer writers with extra fields can
                    // still be read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the loop stopped exactly at end after the last field.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableListenerHolder(enabled, iBinder, listenerBinder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelableListenerHolder[size];
    }
}
