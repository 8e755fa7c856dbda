// Stand-in for the pay SDK's result callback (lib.pay.core.ResultCallback): gets the result of a pay-server
// call (for the order binding: Boolean, whether the install's orders were bound to the user).
package lib.pay.core;

public interface ResultCallback<T> {
    void onSuccess(T data);
}
