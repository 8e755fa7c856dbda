// Stand-in for the guide library's dialog (ext.guide.core.dialog.GuideDialog): a full-screen
// dimmed layer over the guided view showing one page at a time, a frame round the page's area and
// its image below it; each tap shows the next page, the last tap closes the guide.
package ext.guide.core.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import ext.guide.core.listener.GuideCallback;
import ext.guide.core.model.GuidePage;

import java.util.List;

public class GuideDialog extends DialogFragment {
    private final View guidedView;
    private final List<GuidePage> pages;
    public GuideCallback callback;
    private FrameLayout layer;
    private int index;

    public GuideDialog(View guidedView, List<GuidePage> pages) {
        this.guidedView = guidedView;
        this.pages = pages;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layer = new FrameLayout(requireContext());
        layer.setBackgroundColor(0x99000000);
        layer.setOnClickListener(v -> next());
        dialog.setContentView(layer);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (index == 0 && layer.getChildCount() == 0) {
            if (callback != null) {
                callback.onGuideListShown(pages);
            }
            if (pages.isEmpty()) {
                dismiss();
                return;
            }
            showPage();
        }
    }

    private void next() {
        index++;
        if (index < pages.size()) {
            showPage();
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onGuideDismissed();
        }
    }

    private void showPage() {
        GuidePage page = pages.get(index);
        layer.removeAllViews();
        int[] origin = new int[2];
        guidedView.getLocationInWindow(origin);
        Rect area = new Rect(page.rect);
        area.offset(origin[0], origin[1]);

        View frame = new View(requireContext());
        GradientDrawable border = new GradientDrawable();
        border.setStroke(4, Color.WHITE);
        frame.setBackground(border);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(area.width(), Math.max(area.height(), 0));
        frameParams.leftMargin = area.left;
        frameParams.topMargin = area.top;
        layer.addView(frame, frameParams);

        ImageView image = new ImageView(requireContext());
        image.setImageResource(page.imageRes);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.leftMargin = area.left;
        imageParams.topMargin = area.bottom + page.height;
        layer.addView(image, imageParams);

        if (callback != null) {
            callback.onGuideItemShown(page, index);
        }
    }
}
