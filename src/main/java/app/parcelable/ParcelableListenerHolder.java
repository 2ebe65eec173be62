/*
 * Safe-parcel holder of a flag, an app event listener and a second binder. The constructor takes
 * the listener as a raw binder and turns it into an IAppEventListener, and writeToParcel turns it
 * back with asBinder, so field 1 holds the flag, field 2 the listener and field 3 the second
 * binder. ParcelableListenerHolderCreator reads those ids back and calls this same constructor, so
 * the binder-to-listener conversion runs again on every unparcel.
 */
package app.parcelable;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.internal.client.IAppEventListener;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@Deprecated
public final class ParcelableListenerHolder extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableListenerHolder> CREATOR = new ParcelableListenerHolderCreator();

    public final IBinder listenerBinder;

    public final boolean enabled;

    public final IAppEventListener listener;

    /**
     * binder may be null, which gives a null listener; listenerBinder is stored as given with no
     * conversion.
     */
    public ParcelableListenerHolder(boolean enabled, IBinder binder, IBinder listenerBinder) {
        IAppEventListener appEventListener;
        this.enabled = enabled;
        if (binder != null) {
            // queryLocalInterface returns the local object when the binder lives in this process,
            // so calls then skip the IPC proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
            // If the binder's local interface for the descriptor is already an IAppEventListener it is
            // used directly; otherwise the binder is wrapped in its Proxy.
            if (queryLocalInterface instanceof IAppEventListener) {
                appEventListener = (IAppEventListener) queryLocalInterface;
            } else {
                appEventListener = new IAppEventListener.Proxy(binder);
            }
        } else {
            appEventListener = null;
        }
        this.listener = appEventListener;
        this.listenerBinder = listenerBinder;
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // header of field 1 with a four byte payload
        parcel.writeInt(262145);
        parcel.writeInt(this.enabled ? 1 : 0);
        // A null listener is passed on as a null binder instead of calling asBinder on it.
        SafeParcelWriter.writeIBinder(parcel, 2, this.listener == null ? null : this.listener.asBinder(), false);
        SafeParcelWriter.writeIBinder(parcel, 3, this.listenerBinder, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
