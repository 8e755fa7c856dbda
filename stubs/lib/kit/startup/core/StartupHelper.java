// Stand-in for the maker's daily start-up helper (lib.kit.startup.core.StartupHelper): holds the
// switch that forces the start-up task to run again on the same day.
package lib.kit.startup.core;

public final class StartupHelper {
    private static final StartupHelper instance = new StartupHelper();

    public boolean forceStart;

    public static StartupHelper getInstance() {
        return instance;
    }
}
