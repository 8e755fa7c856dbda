/*
 * Exposes one shared PayConfig through a nested holder class; PayConfig itself has no fields or
 * methods.
 */
package app.pay.config;

public class PayConfig {

    private PayConfig() {
    }

    public static class ConfigHolder {
        public static final PayConfig instance = new PayConfig();
    }
}
