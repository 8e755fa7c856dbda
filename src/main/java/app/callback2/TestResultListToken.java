/*
 * Carries the generic type List<? extends TestResultBean> for Gson deserialization of test result
 * lists.
 */
package app.callback2;

import cn.lannoro.lib_code.bean.TestResultBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TestResultListToken extends TypeToken<List<? extends TestResultBean>> {
}
