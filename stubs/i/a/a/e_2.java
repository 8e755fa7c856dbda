// Stand-in for the maker's base Application (obfuscated as i.a.a.e_2), which app.base.App
// extends: a plain Application.
package i.a.a;

import android.app.Application;

public class e_2 extends Application {
}
