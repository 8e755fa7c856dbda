/*
 * Process-wide settings in plain mutable static fields. PayManager, PrivacyDialog, ChannelUtil and
 * ApiUrls.rhptHost read them at each call, so a change applies only to later calls.
 */
package app.config;

/**
 * 功能 ${应用配置}.<br/>
 * 用户权限: 无<br/>
 */
public final class AppConfig {
    /** The Google Play edition: Google billing, no privacy dialog, prices hidden. */
    public static boolean gmFlag = false;
    /** Sandbox servers instead of the live ones. */
    public static boolean sandbox = false;
    public static String channel = "znqz_and";
    public static String productId = "xinli_znqc";
    public static String appId = "xinli_znqc";

    private AppConfig() {
    }
}
