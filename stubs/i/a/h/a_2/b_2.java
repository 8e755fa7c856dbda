// Stand-in for the carrier one-key login SDK's result listener (obfuscated as i.a.h.a_2.b_2): onError(message)
// when the one-key sign-in fails, a(code, result) with the carrier's JSON result {"data": token} when it works.
package i.a.h.a_2;

public interface b_2 {
    void onError(String message);

    void a(String code, String result);
}
