/*
 * STAND-IN for the maker's crypto library (ec.tws2.crypto), which cannot be had here.
 * Only the members that back-reportes calls. Real AES, deterministic (ECB), so the same
 * plain text always gives the same Base64 text: the route search encrypts an
 * identification and compares it with stored values. The key is the SHA-256 of the
 * environment variable TWS2_CRYPTO_KEY, or of a fixed development key when it is unset.
 */
package ec.tws2.crypto.run;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoMain {

    private static final String DEVELOPMENT_KEY = "tws2-development-key";

    private final SecretKeySpec key;

    public CryptoMain() {
        String secret = System.getenv("TWS2_CRYPTO_KEY");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((secret == null || secret.isEmpty() ? DEVELOPMENT_KEY : secret).getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(digest, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encriptar(String text) {
        if (text == null) {
            return null;
        }
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String text) {
        if (text == null) {
            return null;
        }
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("No se pudo procesar el texto cifrado", e);
        }
    }
}
