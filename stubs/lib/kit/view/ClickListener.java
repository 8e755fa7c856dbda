// Stand-in for the maker's click-listener type (lib.kit.view.ClickListener) that screens implement.
package lib.kit.view;

import android.view.View;

public interface ClickListener extends View.OnClickListener {
}
