// Stand-in for the pay SDK's list answer (com.linghit.pay.model.ResultModel): {"list": [...]}.
package com.linghit.pay.model;

import java.util.List;

public class ResultModel<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
