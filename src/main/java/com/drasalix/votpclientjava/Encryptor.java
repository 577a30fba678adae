/*
 * Builds an RC4 key from a 16-hex-digit seed and a 6-character PIN, turns an 8-digit decimal
 * challenge into four scrambled bytes, and returns their encryption as hex. Both setKey and
 * setData must succeed before encryptString; each ignores input of the wrong length and keeps its
 * previous value.
 */
package com.drasalix.votpclientjava;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.params.KeyParameter;

public class Encryptor {
    private RC4Engine cipher = null;
    private KeyParameter key = null;
    private byte[] data = null;
        
    public Encryptor() {
        cipher = new RC4Engine();
    }

    public void setKey(String seed, String pin) {
        //check seed and pin
        if( !( seed.length() == 16 && pin.length() == 6 ) ) {
            return;
        }
        //read seed
        long h = Long.parseLong(seed.substring(0, 8), 16);
        long l = Long.parseLong(seed.substring(8, 16), 16);
        //convert seed to byte array (big endian)
        byte[] seedH = Convert.LongToBytes(h);
        byte[] seedL = Convert.LongToBytes(l);
        //construct key for encryption
        byte[] newKey = new byte[16];
        byte[] pinBytes = pin.getBytes();
        System.arraycopy(seedH, 4, newKey, 0, 4);
        System.arraycopy(seedL, 4, newKey, 4, 4);
        System.arraycopy(pinBytes, 0, newKey, 8, 6);
        System.arraycopy(seedH, 4, newKey, 14, 1);
        System.arraycopy(seedL, 7, newKey, 15, 1);
        //set the key
        setKey(newKey);
    }
    
    //Sets the challenge
    public void setData(String challenge) {
        //check challenge
        if( challenge.length() != 8 ) {
            return;
        }
        //convert challenge to byte array
        byte[] challengeByte = Convert.IntToBytes(Integer.parseInt(challenge));
        //challenge transformation
        challengeByte[0] ^= challengeByte[3];
        challengeByte[1] ^= challengeByte[2];
        challengeByte[2] ^= challengeByte[3];
        challengeByte[3] ^= challengeByte[1];
        //set data
        setData(challengeByte);
    }
    
    //Encrypts the data with the given key, converts the result to hex digits and returns it
    public String encryptString() throws CryptoException {
        byte[] encryptedData = encrypt();
        String result = Convert.BitesToHex(encryptedData);
        return result;
    }

    private synchronized byte[] encrypt() throws CryptoException {
        return callCipher(true);
    }

    private synchronized byte[] decrypt() throws CryptoException {
        return callCipher(false);
    }

    private byte[] callCipher(boolean forEncryption) throws CryptoException {
        byte[] result = null;

        if ((key == null) || (data == null) || data.length == 0) {
            return result;
        }
        result = new byte[data.length];

        // init resets the RC4 state with the key on every call, so encrypting the same data twice
        // gives the same bytes.
        cipher.init(forEncryption, key);
        cipher.processBytes(data, 0, data.length, result, 0);

        return result;
    }

    private void setKey(byte[] paramKey) {
        this.key = new KeyParameter(paramKey);
    }

    private void setData(byte[] paramData) {
        if (paramData == null || paramData.length == 0) {
            return;
        }
        data = new byte[paramData.length];
        System.arraycopy(paramData, 0, data, 0, paramData.length);
    }
}
