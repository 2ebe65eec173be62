/*
 * Immutable holder of a boolean flag and an IBinder that writes itself as a safe-parcel object,
 * with field 1 carrying the flag and field 2 the binder. ParcelableBinderHolderCreator reads them
 * back by those same ids.
 */
package app.parcelable;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ParcelableBinderHolder extends AbstractSafeParcelable {
    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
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
        // headerStart is returned by beginObjectHeader and passed back to finishObjectHeader once all
        // fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // header of field 1 with a four byte payload
        parcel.writeInt(262145);
        // Written as an int, 1 for true and 0 for false, to fill the payload announced just before
        // it.
        parcel.writeInt(this.enabled ? 1 : 0);
        SafeParcelWriter.writeIBinder(parcel, 2, this.binder, false);
        // Must come after every field, since it uses headerStart to record the size of all that
        // was written since.
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
