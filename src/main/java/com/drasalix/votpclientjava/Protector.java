package com.drasalix.votpclientjava;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Keeps stored seeds unreadable to other accounts: RC4 keyed from the user's account name. RC4 is
 * symmetric, so decrypt takes any bytes and never throws.
 */
public class Protector {

    public static byte[] encrypt(byte[] data) {
        return callCipher(true, data);
    }

    public static byte[] decrypt(byte[] data) {
        return callCipher(false, data);
    }

    private static byte[] callCipher(boolean forEncryption, byte[] data) {
        RC4Engine cipher = new RC4Engine();
        byte[] result = new byte[data.length];
        cipher.init(forEncryption, new KeyParameter(createKey()));
        cipher.processBytes(data, 0, data.length, result, 0);
        return result;
    }

    // SHA-256 of the account name, so even an empty name gives a full key
    private static byte[] createKey() {
        byte[] name = System.getProperty("user.name", "").getBytes(StandardCharsets.UTF_8);
        SHA256Digest sha256 = new SHA256Digest();
        sha256.update(name, 0, name.length);
        byte[] key = new byte[sha256.getDigestSize()];
        sha256.doFinal(key, 0);
        return key;
    }
}
