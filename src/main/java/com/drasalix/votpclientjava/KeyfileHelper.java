/*
 * Derives keys from strings, decrypts stored seeds and activation codes, and produces keyed
 * hashes, using BouncyCastle primitives. The public methods share one path: text keys become
 * bytes, PBKDF2 stretches them into cipher parameters, and a cipher or MAC runs over the data.
 * Binary results travel as Base64, and text is packed as UTF-16LE bytes in both directions. Each
 * public method catches any exception and returns an empty string, so callers have to treat an
 * empty string as failure.
 */
package com.drasalix.votpclientjava;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.security.SecureRandom;
import java.util.Random;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.util.encoders.Base64;

public class KeyfileHelper {

    public static String GenerateChallenge() {
        Random rand = new SecureRandom();
        // nextInt(89999999) yields 0..89999998, so adding 10000000 gives 10000000..99999998, which
        // is always eight digits.
        int min = 10000000;

        // eight-digit number
        int myRandomNumber = rand.nextInt(89999999) + min;
        return Integer.toString(myRandomNumber);        
    }
    
    /**
     * Base64-decodes the input, AES-CBC-decrypts it with a key and IV derived from seedKey, then
     * reads the plaintext as UTF-16LE. Bad Base64, a wrong key or bad padding all return an empty
     * string.
     */
    public static String DecyptSEED(String encyptedSeed, String seedKey) {
        
        String ret = "";
        
        try {
            byte[] decyptedBytes = CallAESEngine(false, CreateAESKeyParameter(seedKey), FromBase64String(encyptedSeed));
            ret = getString(decyptedBytes);
        } catch (Exception ex) {
            // do nothing
        }
        
        return ret;
    }

    /**
     * Decodes the z-base-32 activation code, runs RC4 over the bytes of the result with a key
     * derived from the challenge, and returns the output as Base64.
     */
    public static String GetKeyFromActivationCode(String activationCode, String challenge) {

        String ret = "";
        
        try {
            ZBase32 encoder = new ZBase32();
            ret = ToBase64String(CallRC4Engine(false, CreateRC4KeyParameter(challenge), encoder.decode(activationCode).getBytes()));
        } catch (Exception ex) {
            // do nothing
        }
        
        return ret;
    }
    
    /**
     * Computes HMAC-SHA256 over the UTF-16LE bytes of keyfile, keyed with 32 bytes derived from
     * seedKey. A 32-byte MAC always encodes to 44 Base64 characters.
     */
    public static String CreateHash(String seedKey, String keyfile) {
        
        String ret = "";
        
        try {
            ret = ToBase64String(CallHMac(CreateRC4KeyParameter(seedKey), getBytes(keyfile)));
        } catch (Exception ex) {
            // do nothing
        }
        
        return ret;
    }
    
    private static CipherParameters CreateAESKeyParameter(String key) {
        // One derivation yields a 256-bit key plus a 128-bit IV, so the same key string always
        // gives the same IV.
        return CreateKeyParameter(FromBase64String(key)).generateDerivedParameters(256, 128);
    }
    
    private static CipherParameters CreateRC4KeyParameter(String key) throws Exception {
        // Unlike the AES variant, the key string is used as UTF-16LE text, not Base64-decoded, and
        // only a 256-bit key is derived, without an IV.
        return CreateKeyParameter(getBytes(key)).generateDerivedParameters(256);
    }
    
    private static PKCS5S2ParametersGenerator CreateKeyParameter(byte[] keyBytes) {
        PKCS5S2ParametersGenerator parametersGenerator = new PKCS5S2ParametersGenerator();
        // The salt is the SHA-256 of the key bytes themselves, so derivation is deterministic.
        // PKCS5S2ParametersGenerator's default PRF is HMAC-SHA1, run here for 1000 iterations.
        parametersGenerator.init(keyBytes, CallSha256(keyBytes), 1000);        
        
        return parametersGenerator;
    }
    
    private static byte[] CallAESEngine(boolean forEncryption, CipherParameters parameters, byte[] data) 
          throws CryptoException
    {
          PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
          cipher.init(forEncryption, parameters);

          // getOutputSize is an upper bound. When decrypting, doFinal strips the padding, so the
          // real length is only known afterwards.
          byte[] temp = new byte[cipher.getOutputSize(data.length)];
          int processedBytes = cipher.processBytes(data, 0, data.length, temp, 0);
          int extraBytes = cipher.doFinal(temp, processedBytes);

          // Trims to processed plus final bytes. For example, 32 ciphertext bytes whose plaintext
          // is 22 bytes yield 22 here.
          byte[] result = new byte[processedBytes + extraBytes];
          System.arraycopy(temp, 0, result, 0, result.length);
          return result;
    }
    
    /**
     * RC4 XORs a keystream over the data, so output length equals input length and encryption and
     * decryption produce the same bytes.
     */
    private static byte[] CallRC4Engine(boolean forEncryption, CipherParameters parameters, byte[] data) {        

        RC4Engine cipher = new RC4Engine();
        byte[] result = new byte[data.length];

        cipher.init(forEncryption, parameters);
        cipher.processBytes(data, 0, data.length, result, 0);
        return result;
    }

    private static byte[] CallHMac(CipherParameters parameters, byte[] data) {
        HMac mac = new HMac(new SHA256Digest());
        mac.init(parameters);
        mac.update(data, 0, data.length);

        byte[] result = new byte[mac.getMacSize()];
        mac.doFinal(result, 0);

        return result;
    }
        
    private static byte[] CallSha256(byte[] data) {
        SHA256Digest sha256 = new SHA256Digest();
        sha256.update(data, 0, data.length);

        byte[] result = new byte[sha256.getDigestSize()];
        sha256.doFinal(result, 0);
        
        return result;
    }
    
    private static String ToBase64String(byte[] inArray) {
        // Base64 output is plain ASCII, so decoding it with the default charset keeps it intact.
        byte[] base64 = Base64.encode(inArray);
        return new String(base64, 0, base64.length);
    }
    
    private static byte[] FromBase64String(String s) {
        return Base64.decode(s);
    }
    
    private static byte[] getBytes(String s) throws Exception {
        // UTF-16LE gives two bytes per BMP character with no byte-order mark, matching getString
        // below.
        Charset charset = Charset.forName("UTF-16LE");
        CharsetEncoder encoder = charset.newEncoder();
        return encoder.encode(CharBuffer.wrap(s)).array();
    }
 
    private static String getString(byte[] data) throws Exception {
        Charset charset = Charset.forName("UTF-16LE");
        CharsetDecoder decoder = charset.newDecoder();
        return decoder.decode(ByteBuffer.wrap(data)).toString();
    }
    
}
