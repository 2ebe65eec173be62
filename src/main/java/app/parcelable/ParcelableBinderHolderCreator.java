/*
 * Rebuilds a ParcelableBinderHolder from a safe-parcel object. It walks the field headers up to
 * the object's end, taking field 1 as the flag and field 2 as the binder, then checks that reading
 * stopped exactly at that end.
 */
package app.parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableBinderHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand when a field is absent: a null binder and a false flag.
        IBinder iBinder = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // readInt is passed on to the reader calls.
            char fieldId = (char) readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Any id other than 1 or 2 goes to skipUnknownField instead of being read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                }
            } else {
                enabled = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableBinderHolder(enabled, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new ParcelableBinderHolder[size];
    }
}
