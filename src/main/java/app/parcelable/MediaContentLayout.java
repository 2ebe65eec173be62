/*
 * A FrameLayout subclass built from a Context alone; its setters for image scale type and media
 * content take their arguments and leave the view unchanged.
 */
package app.parcelable;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.MediaContent;

@Deprecated
public class MediaContentLayout extends FrameLayout {
    public MediaContentLayout(@RecentlyNonNull Context context) {
        super(context);
    }

    public void setImageScaleType(@RecentlyNonNull ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(@RecentlyNonNull MediaContent mediaContent) {
    }
}
