// Stand-in for the guide library's page (ext.guide.core.model.GuidePage): a guide image pointing
// at an area of the screen, and how far below that area the image sits.
package ext.guide.core.model;

import android.graphics.Rect;

import androidx.fragment.app.FragmentActivity;

public class GuidePage {
    public final int imageRes;
    public final FragmentActivity activity;
    /** The area pointed at, in the guided view's coordinates. */
    public final Rect rect;
    /** Distance in px from the area's bottom to the image's top. */
    public int height;

    public GuidePage(int imageRes, FragmentActivity activity, Rect rect) {
        this.imageRes = imageRes;
        this.activity = activity;
        this.rect = rect;
    }
}
