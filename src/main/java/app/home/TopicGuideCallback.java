/*
 * Receives the topic guide's show and dismiss events and ignores every one of them, so the guide
 * causes no side effects.
 */
package app.home;

import java.util.List;

import ext.guide.core.listener.GuideCallback;
import ext.guide.core.model.GuidePage;

public final class TopicGuideCallback implements GuideCallback {
    @Override
    public void onGuideDismissed() {
    }

    @Override
    public void onGuideItemShown(GuidePage page, int index) {
    }

    @Override
    public void onGuideListShown( List<GuidePage> list) {
        
    }
}
