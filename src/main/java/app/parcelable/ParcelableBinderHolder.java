package app.parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import t3.a_2;
import z3.b_2;

public final class ParcelableBinderHolder extends a_2 {
    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableBinderHolder> CREATOR = new ParcelableBinderHolderCreator();

    public final IBinder binder;

    public final boolean enabled;

    public ParcelableBinderHolder(boolean enabled, IBinder binder) {
        this.enabled = enabled;
        this.binder = binder;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // headerStart is returned by b_2.r and passed back to b_2.z once all fields are written.
        int headerStart = b_2.r(parcel, 20293);
        boolean isEnabled = this.enabled;
        // header of field 1 with a four byte payload
        parcel.writeInt(262145);
        parcel.writeInt(isEnabled ? 1 : 0);
        // The field ids 1 and 2 must match the ones ParcelableBinderHolderCreator reads.
        b_2.l(parcel, 2, this.binder, false);
        b_2.z(parcel, headerStart);
    }
}
