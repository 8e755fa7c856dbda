// Stand-in for the pay SDK's result callback (lib.pay.core.ResultCallback): the answer of a pay SDK request.
package lib.pay.core;

public interface ResultCallback<T> {
    void onSuccess(T data);
}
