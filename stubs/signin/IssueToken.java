/*
 * STAND-IN for the sign-in service (a Keycloak-style token issuer), which is not rebuilt.
 * Signs an RS256 token with the development key beside this file (private.pem); the
 * service checks it with public.pem. Run from the project's root:
 *   java stubs/signin/IssueToken.java USER ROLE SECONDS
 * Negative SECONDS give a token that expired that long ago (the service allows 60 s of skew).
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.UUID;

public class IssueToken {

    public static void main(String[] args) throws Exception {
        System.out.println(issue(args[0], args[1], Long.parseLong(args[2])));
    }

    public static String issue(String user, String role, long seconds) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        long issuedAt = seconds < 0 ? now + 2 * seconds : now;
        String header = "{\"alg\":\"RS256\",\"typ\":\"JWT\"}";
        String payload = "{\"sub\":\"" + user + "\",\"preferred_username\":\"" + user + "\",\"iat\":" + issuedAt
                + ",\"exp\":" + (now + seconds) + ",\"jti\":\"" + UUID.randomUUID()
                + "\",\"realm_access\":{\"roles\":[\"" + role + "\"]}}";
        String content = base64(header.getBytes(StandardCharsets.UTF_8)) + "." + base64(payload.getBytes(StandardCharsets.UTF_8));

        String pem = Files.readString(Path.of("stubs/signin/private.pem"))
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem))));
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return content + "." + base64(signature.sign());
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
