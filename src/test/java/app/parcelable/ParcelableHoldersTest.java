/*
 * Round-trips ParcelableListenerHolder and ParcelableBinderHolder through a Parcel, with and
 * without nulls. It then hand-writes a safe-parcel object that holds an unknown field, to check
 * that the reader skips that field and stops at the object's end.
 */
package app.parcelable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableHoldersTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is reset to 0 before the creator reads.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void holdersComeBackWholeAndUnknownFieldsAreSkipped() {
        Binder listener = new Binder();
        Binder other = new Binder();
        ParcelableListenerHolder back = roundTrip(new ParcelableListenerHolder(true, listener, other), ParcelableListenerHolder.CREATOR);
        assertTrue(back.enabled);
        // The listener comes back wrapped, and its asBinder must return the same Binder that was
        // written.
        assertSame(listener, back.listener.asBinder());
        assertSame(other, back.listenerBinder);
        ParcelableListenerHolder empty = roundTrip(new ParcelableListenerHolder(false, null, null), ParcelableListenerHolder.CREATOR);
        assertFalse(empty.enabled);
        assertNull(empty.listener);
        assertNull(empty.listenerBinder);

        ParcelableBinderHolder holder = roundTrip(new ParcelableBinderHolder(true, listener), ParcelableBinderHolder.CREATOR);
        assertTrue(holder.enabled);
        assertSame(listener, holder.binder);

        // a newer writer's field 7 (two ints) before field 1
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // A safe-parcel field header keeps the field id in the low 16 bits and the byte size in
        // the high 16 bits, here 8 bytes for the two ints that follow.
        parcel.writeInt((8 << 16) | 7);
        parcel.writeInt(42);
        parcel.writeInt(43);
        parcel.writeInt(262145);
        parcel.writeInt(1);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // This int lies past the object's end; reading 99 afterwards proves the creator stopped
        // exactly at that end and did not overrun it.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        ParcelableBinderHolder newer = ParcelableBinderHolder.CREATOR.createFromParcel(parcel);
        assertTrue(newer.enabled);
        assertNull(newer.binder);
        assertEquals(99, parcel.readInt());
    }
}
