// Stand-in for the fortune-test (CeSuan) SDK's tile click listener (obfuscated e.a.a.a.d.a_2).
package e.a.a.a.d;

import android.app.Activity;

import cesuan.linghit.com.lib.model.CeSuanEntity;

public interface a_2 {
    void a(Activity activity, CeSuanEntity.MaterialBean materialBean);
}
