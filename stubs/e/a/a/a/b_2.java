// Stand-in for the fortune-test (CeSuan) SDK's API settings (obfuscated e.a.a.a.b_2): the one instance
// b_2.a_2.a holds whether the sandbox server is used (a) and the HMAC user name (b) and secret (c) the
// operating list is signed with; the local API stand-in knows the same pair (localapi/data/operating.json).
package e.a.a.a;

public class b_2 {
    public boolean a;
    public String b = "znqc_android";
    public String c = "cesuan-local-secret";

    public static final class a_2 {
        public static final b_2 a = new b_2();
    }
}
