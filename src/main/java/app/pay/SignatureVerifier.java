/*
 * Checks that sign, the Base64 of an RSA signature, was made over content's UTF-8 bytes with
 * SHA256withRSA under the embedded X.509 public key. It returns true only when Signature.verify
 * accepts.
 */
package app.pay;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * 验签: checks the pay server's RSA signature (SHA256withRSA, Base64) over an order answer's content with the
 * server's public key. Anything that does not verify, a malformed signature included, is false.
 */
public final class SignatureVerifier {

    /**
     * Base64 of an X.509 SubjectPublicKeyInfo, parsed again on each verify call.
     */
    private static final String SERVER_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDYOUDIgE0GtYthQrkeBacKT2sC3odbM81XBJeTCpHgsgCeQYq0Sq0O3qi7QrAMVHdlaPczvw6P6Unn7SY0n8tPRzWVZQhdjbAeyr4SkIwlvO45x8P8m9mF+Jncj21H1/fStUG7bKrU4cRQy0yTKzKEBZ5ey12O62KABi1I39dsUwIDAQAB";

    private SignatureVerifier() {
    }

    public static boolean verify(String content, String sign) {
        // A null content or signature gives false rather than an exception.
        if (content == null || sign == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64Util.decode(SERVER_PUBLIC_KEY)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64Util.decode(sign));
        } catch (Exception e) {
            return false;
        }
    }
}
