// Stand-in for the app's server (stubs/server): checks the passwords the app sends.
// The app seals a password with its own LoginCryptor ("user:" + AES("yyyyMMddHHmmss|password"),
// the whole in base64). This side never opens a sealed value: it seals the known password with the
// same compiled LoginCryptor and compares the results. The first cipher block carries the app's
// clock second, so for a known password the recent first blocks are kept (refreshed by a ticker);
// a password known only in sealed form (changed through the app) is compared from the second
// block on.
package it.melvaro.product.standin;

import android.content.ContextWrapper;
import it.melvaro.product.crypto.AuthType;
import it.melvaro.product.crypto.LoginCryptor;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;

final class Passwords {
    private static final int BLOCK = 16;

    /** A user's password: plain when seeded, sealed-only once changed through the app. */
    static final class Credential {
        final String plain;
        final byte[] sealed;
        final Deque<byte[]> recentFirstBlocks = new ArrayDeque<>();

        Credential(String plain, byte[] sealed) {
            this.plain = plain;
            this.sealed = sealed;
        }
    }

    private final LoginCryptor cryptor;
    private final Map<String, Credential> credentials = new ConcurrentHashMap<>();
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in-server-passwords");
        t.setDaemon(true);
        return t;
    });

    Passwords() {
        try {
            cryptor = new LoginCryptor(new ContextWrapper(null), KeyStore.getInstance(KeyStore.getDefaultType()),
                    Cipher.getInstance("AES/ECB/PKCS5Padding"));
        } catch (Exception e) {
            throw new IllegalStateException("LoginCryptor not available", e);
        }
        ticker.scheduleAtFixedRate(this::tick, 0, 200, TimeUnit.MILLISECONDS);
    }

    void stop() {
        ticker.shutdownNow();
    }

    /** Seeds a user with a known password. */
    void setPlain(String user, String password) {
        Credential c = new Credential(password, seal(password));
        remember(c, c.sealed);
        credentials.put(key(user), c);
    }

    /** Replaces a user's password with one the app sent sealed (EDIT_PASSWORD form). */
    void setSealed(String user, String sealedBlob) {
        credentials.put(key(user), new Credential(null, cipherBytes(sealedBlob)));
    }

    boolean known(String user) {
        return user != null && credentials.containsKey(key(user));
    }

    /** The user named in a sealed blob (base64 of "user:..."), or null when the blob is malformed. */
    static String userOf(String sealedBlob) {
        String decoded = outer(sealedBlob);
        if (decoded == null) return null;
        int i = decoded.indexOf(':');
        return i < 0 ? null : decoded.substring(0, i);
    }

    /** Checks a sealed blob (base64 of "user:cipher") against the user's password. */
    boolean matches(String user, String sealedBlob) {
        Credential c = user == null ? null : credentials.get(key(user));
        byte[] got = cipherBytes(sealedBlob);
        if (c == null || got == null || got.length != c.sealed.length || got.length < BLOCK) return false;
        if (!Arrays.equals(Arrays.copyOfRange(got, BLOCK, got.length), Arrays.copyOfRange(c.sealed, BLOCK, c.sealed.length))) {
            return false;
        }
        if (c.plain == null) return true;
        byte[] first = Arrays.copyOf(got, BLOCK);
        synchronized (c) {
            for (byte[] b : c.recentFirstBlocks) if (Arrays.equals(b, first)) return true;
        }
        return Arrays.equals(Arrays.copyOf(seal(c.plain), BLOCK), first);
    }

    /** Same password (as far as the sealed forms tell) for two blobs sent in one request. */
    static boolean sameSealed(String a, String b) {
        byte[] x = cipherBytes(a), y = cipherBytes(b);
        return x != null && y != null && x.length == y.length && x.length >= BLOCK
                && Arrays.equals(Arrays.copyOfRange(x, BLOCK, x.length), Arrays.copyOfRange(y, BLOCK, y.length));
    }

    private void tick() {
        for (Credential c : credentials.values()) {
            if (c.plain != null) {
                try {
                    remember(c, seal(c.plain));
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    private static void remember(Credential c, byte[] sealed) {
        byte[] first = Arrays.copyOf(sealed, BLOCK);
        synchronized (c) {
            if (c.recentFirstBlocks.isEmpty() || !Arrays.equals(c.recentFirstBlocks.peekLast(), first)) {
                c.recentFirstBlocks.addLast(first);
                while (c.recentFirstBlocks.size() > 4) c.recentFirstBlocks.removeFirst();
            }
        }
    }

    private byte[] seal(String password) {
        return cipherBytes(cryptor.buildAuthHeader("", password, AuthType.EDIT_PASSWORD));
    }

    private static String key(String user) {
        return user.trim().toUpperCase();
    }

    private static String outer(String blob) {
        if (blob == null) return null;
        String b = blob.trim();
        if (b.regionMatches(true, 0, "Basic ", 0, 6)) b = b.substring(6).trim();
        try {
            return new String(Base64.getDecoder().decode(b), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] cipherBytes(String blob) {
        String decoded = outer(blob);
        if (decoded == null) return null;
        int i = decoded.indexOf(':');
        if (i < 0) return null;
        try {
            return Base64.getDecoder().decode(decoded.substring(i + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
