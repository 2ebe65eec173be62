package app.parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import t3.b_2;

public final class ParcelableBinderHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.n(parcel);
        IBinder iBinder = null;
        boolean enabled = false;
        // Reads field headers until the position reaches end; enabled stays false and iBinder null
        // if their fields are absent.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, so 262145 gives
            // id 1.
            char fieldId = (char) readInt;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Any id other than 1 or 2 goes to b_2.m instead of being read.
                    b_2.m(parcel, readInt);
                } else {
                    iBinder = b_2.i(parcel, readInt);
                }
            } else {
                enabled = b_2.h(parcel, readInt);
            }
        }
        b_2.g(parcel, end);
        return new ParcelableBinderHolder(enabled, iBinder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBinderHolder[size];
    }
}
