// Stand-in for the guide library's listener (ext.guide.core.listener.GuideCallback).
package ext.guide.core.listener;

import ext.guide.core.model.GuidePage;

import java.util.List;

public interface GuideCallback {
    /** The last page was tapped away. */
    void onGuideDismissed();

    void onGuideItemShown(GuidePage page, int index);

    /** The guide opened with these pages. */
    void onGuideListShown(List<GuidePage> pages);
}
