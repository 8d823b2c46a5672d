package lorviDex.bytes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks a password against the digest a console keeps of it. The digest is the one whose length
 * the stored hash has: 16 bytes MD5, 20 bytes SHA-1, 32 bytes SHA-256.
 */
public final class Checksum {
    private Checksum() {
    }

    public static boolean verify(String password, byte[] hash) {
        final String algorithm;
        switch (hash.length) {
            case 16:
                algorithm = "MD5";
                break;
            case 20:
                algorithm = "SHA-1";
                break;
            case 32:
                algorithm = "SHA-256";
                break;
            default:
                return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(password.getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(digest, hash);
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
