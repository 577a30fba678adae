package com.drasalix.vsl.votpcore;

import com.drasalix.votpclientjava.FormatCheck;
import com.drasalix.votpclientjava.KeyfileHelper;
import com.drasalix.votpclientjava.Protector;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

import org.bouncycastle.util.encoders.Base64;

/**
 * Thin core over the client's classes: input checks, activation-code and seed crypto, and the
 * form a seed is kept in by Settings.
 */
public class vOTPCore {

    public boolean VerifySeed(String seed) {
        return FormatCheck.Hexa16(seed);
    }

    public boolean VerifyChallenge(String challenge) {
        return FormatCheck.Decimal8(challenge);
    }

    public String GetKeyFromActivationCode(String activationCode, String challenge) {
        return KeyfileHelper.GetKeyFromActivationCode(activationCode, challenge);
    }

    public void DecryptSeed(String encryptedSeed, String seedKey, StringBuffer decryptedSeed) {
        decryptedSeed.append(KeyfileHelper.DecyptSEED(encryptedSeed, seedKey));
    }

    /**
     * The last '|' field of the payload is the signature over all the text before that '|'.
     */
    public boolean VerifySignature(String data, String seedKey) {
        int index = data.lastIndexOf('|');
        String signature = data.substring(index + 1);
        return signature.equals(KeyfileHelper.CreateHash(seedKey, data.substring(0, index)));
    }

    /**
     * The seed as Settings keeps it: Base64 of the protected bytes.
     */
    public String EncryptSeed(String seed) {
        byte[] encrypted = Protector.encrypt(seed.getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(encrypted), StandardCharsets.US_ASCII);
    }

    /**
     * Back from the stored form; a value that is not one gives an empty seed.
     */
    public String DecryptSeed(String storedSeed) {
        try {
            return getString(Protector.decrypt(FromBase64String(storedSeed)));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Throws on text that is not Base64; white space is skipped.
     */
    public static byte[] FromBase64String(String text) {
        return Base64.decode(text);
    }

    /**
     * Strict UTF-8: throws on bytes that are not UTF-8.
     */
    public static String getString(byte[] data) throws CharacterCodingException {
        return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
    }
}
