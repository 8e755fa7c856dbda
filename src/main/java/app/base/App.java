package app.base;

import g.p.b.o;

import i.a.a.e_2;

import org.jetbrains.annotations.NotNull;

/**
 * Des: Application
 */
public class App extends e_2 {
    public static App instance;

    @NotNull
    public static final App getInstance() {
        App app = instance;
        if (app == null) {
            o.b("instance");
            throw null;
        }
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
    }

}
