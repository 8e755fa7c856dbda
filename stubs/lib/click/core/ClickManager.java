// Stand-in for the carrier one-key login SDK's click hook (lib.click.core.ClickManager): a click on one of
// the app's own views on the one-key page (close, other sign-in) ends the page, which then closes.
package lib.click.core;

public final class ClickManager {
    private static final ClickManager instance = new ClickManager();

    private ClickManager() {
    }

    public static ClickManager getInstance() {
        return instance;
    }

    public void onClick() {
        i.a.h.a_2.c_2.a.closePage();
    }
}
