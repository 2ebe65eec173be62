// Stand-in for the Play services base of field-header Parcelables (scrambled name t3.a_2): not the
// real library. Subclasses write their fields with z3.b_2 and read them back with t3.b_2.
package t3;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
