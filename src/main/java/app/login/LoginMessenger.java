/*
 * Lazily created, process-wide LoginMessenger reached through companion.getInstance(), together
 * with the MessageListener contract for reporting success or failure text.
 */
package app.login;

/**
 * 功能 ${登录信息}.<br/>
 * 用户权限: 无<br/>
 */
public final class LoginMessenger {
    /**
     * Volatile, so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    public static volatile LoginMessenger instance;
    public static final Companion companion = new Companion(null);

    public LoginMessenger(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final LoginMessenger getInstance() {
            LoginMessenger it = LoginMessenger.instance;
            if (it == null) {
                // Locks on the companion object; the second null check stops two racing threads
                // from each creating an instance.
                synchronized (this) {
                    it = LoginMessenger.instance;
                    if (it == null) {
                        it = new LoginMessenger(null);
                        LoginMessenger.instance = it;
                    }
                }
            }
            return it;
        }
    }

    public interface MessageListener {
        void onFailure(String msg);

        void onSuccess(String msg);
    }
}
