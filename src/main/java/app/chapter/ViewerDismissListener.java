/*
 * A dialog button listener that only dismisses the dialog; the viewer passed to its constructor is
 * ignored.
 */
package app.chapter;

import android.content.DialogInterface;

import com.elrevio.islamandmuslim.viewer.IslamMuslimViewer;

public class ViewerDismissListener implements DialogInterface.OnClickListener {

    public ViewerDismissListener(IslamMuslimViewer viewer){

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
