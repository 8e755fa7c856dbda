// Stand-in for the fortune-test (CeSuan) SDK's list result (obfuscated e.a.a.a.d.b_2): the entries, or
// the failure's message.
package e.a.a.a.d;

import cesuan.linghit.com.lib.model.CeSuanEntity;

import java.util.List;

public interface b_2 {
    void a(String msg);

    void a(List<? extends CeSuanEntity> list);
}
