// Stand-in for the app's server (stubs/server): one-time codes per RFC 6238 for the seeds it hands
// out in me/qrCode (the same algorithm, digits and period it writes into the seed's uri).
package it.melvaro.product.standin;

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm;
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig;
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator;
import org.apache.commons.codec.binary.Base32;

import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeUnit;

final class Totp {
    static final int DIGITS = 6;
    static final long PERIOD_SECONDS = 30;
    static final String ALGORITHM = "SHA256";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Totp() {
    }

    static String newSecret() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        return new Base32().encodeAsString(bytes).replace("=", "");
    }

    /** True when the code is the one of this period or of the one before or after it. */
    static boolean check(String secret, String code) {
        if (secret == null || code == null) return false;
        TimeBasedOneTimePasswordGenerator generator = new TimeBasedOneTimePasswordGenerator(new Base32().decode(secret),
                new TimeBasedOneTimePasswordConfig(PERIOD_SECONDS, TimeUnit.SECONDS, DIGITS, HmacAlgorithm.SHA256));
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1; step++) {
            if (generator.generate(new Date(now + step * PERIOD_SECONDS * 1000)).equals(code.trim())) return true;
        }
        return false;
    }
}
