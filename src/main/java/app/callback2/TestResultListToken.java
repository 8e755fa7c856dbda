package app.callback2;

import cn.lannoro.lib_code.bean.TestResultBean;

import f.j.b.a0.a_2;

import java.util.List;

public final class TestResultListToken extends a_2<List<? extends TestResultBean>> {
}
