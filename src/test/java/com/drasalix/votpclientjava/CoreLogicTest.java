/*
 * Checks the rules under both frames with no windows, each against an expectation built outside
 * the code under test. The passcode is rebuilt with the JDK's ARCFOUR cipher from a hand-assembled
 * key and mixed challenge bytes. Signatures are created with KeyfileHelper and verified by
 * vOTPCore, with tampered data and a wrong key. The other tests feed known values, malformed input
 * and round trips through the decoders, seed storage and Settings.
 */
package com.drasalix.votpclientjava;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drasalix.vsl.votpcore.vOTPCore;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * The rules under both programs: passcode, activation payload, codes, stored seeds and settings.
 */
class CoreLogicTest extends GuiTestSupport {

    @Test
    void passcodeIsRc4OfChallengeUnderSeedAndPinKey() throws Exception {
        // 16 hex digits give 8 seed bytes and the PIN gives 6 ASCII bytes, so with the two extra
        // bytes the key fills exactly 16; a longer PIN would overflow the buffer.
        String seed = "f1e2d3c4b5a69788";
        String pin = "Pa$s12";
        String challenge = "87654321";

        // key: both seed halves, the PIN, then the seed's first and last byte
        byte[] seedBytes = HexFormat.of().parseHex(seed);
        byte[] key = ByteBuffer.allocate(16).put(seedBytes).put(pin.getBytes(StandardCharsets.US_ASCII))
                .put(seedBytes[0]).put(seedBytes[7]).array();
        // 87654321 is 0x05397FB1, so the bytes are 05 39 7F B1; the XOR steps run in order, and
        // the last one uses the already changed data[1], giving B4 46 CE F7.
        byte[] data = ByteBuffer.allocate(4).putInt(Integer.parseInt(challenge)).array();
        data[0] ^= data[3];
        data[1] ^= data[2];
        data[2] ^= data[3];
        data[3] ^= data[1];
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));

        Encryptor encryptor = new Encryptor();
        encryptor.setKey(seed, pin);
        encryptor.setData(challenge);
        // HexFormat.of() prints lowercase, so encryptString must return the 4 cipher bytes as 8
        // lowercase hex digits.
        assertEquals(HexFormat.of().formatHex(rc4.doFinal(data)), encryptor.encryptString());
    }

    @Test
    void signatureCoversEveryFieldUnderTheSeedKey() {
        vOTPCore core = new vOTPCore();
        String seedKey = "AQIDBAUGBw==";
        String text = "ID1|user|JavaDes|encrypted|+43 1 234|http://localhost/GalleVia.asmx?WSDL";
        // The signature is appended as the last '|' field; changing any earlier field or using
        // another key must fail verification.
        String data = text + "|" + KeyfileHelper.CreateHash(seedKey, text);

        assertTrue(core.VerifySignature(data, seedKey));
        assertFalse(core.VerifySignature(data.replace("|user|", "|other|"), seedKey));
        assertFalse(core.VerifySignature(data, "BwYFBAMCAQ=="));
    }

    @Test
    void zBase32DecodesHighBytesExactly() {
        byte[] expected = {(byte) 0xff, (byte) 0x80, 0x01, (byte) 0xfe, 0x7f, (byte) 0xc3, (byte) 0x9a};
        // 12 z-base-32 characters carry 60 bits, which gives 7 whole bytes; '0' is not in the
        // z-base-32 alphabet, so the same string with it is rejected.
        assertArrayEquals(expected, new ZBase32().decode("96yyd9u9aqpy").getBytes());
        assertThrows(IllegalArgumentException.class, () -> new ZBase32().decode("96yyd9u9aqp0"));
    }

    @Test
    void activationTextIsBase64ThenStrictUtf8() {
        assertEquals("a|b", new String(vOTPCore.FromBase64String("YXxi\n"), StandardCharsets.UTF_8));
        assertThrows(Exception.class, () -> vOTPCore.FromBase64String("otp://YXxi"));
        assertThrows(Exception.class, () -> vOTPCore.getString(new byte[] {'a', (byte) 0xff}));
    }

    @Test
    void storedSeedRoundTripsAndBadValueGivesEmptySeed() {
        vOTPCore core = new vOTPCore();
        String stored = core.EncryptSeed("1a2b3c4d5e6f7a8b");
        // The stored form must not show the seed's digits; malformed or empty stored values give
        // an empty seed instead of an exception.
        assertFalse(stored.contains("1a2b"));
        assertEquals("1a2b3c4d5e6f7a8b", core.DecryptSeed(stored));
        assertEquals("", core.DecryptSeed("not base64!"));
        assertEquals("", core.DecryptSeed(""));
    }

    @Test
    void protectorTakesLoneZeroByteAndRoundTrips() {
        // A lone zero byte decrypts to one byte without an error.
        assertEquals(1, Protector.decrypt(new byte[] {0}).length);
        byte[] seed = "1a2b3c4d5e6f7a8b".getBytes(StandardCharsets.US_ASCII);
        assertFalse(java.util.Arrays.equals(seed, Protector.encrypt(seed)));
        assertArrayEquals(seed, Protector.decrypt(Protector.encrypt(seed)));
    }

    @Test
    void settingsRenameDeleteAndCurrentId() {
        // reading the IDs doesn't create them; asking with create does
        assertTrue(Settings.idsEmpty());
        assertFalse(Settings.doesIdExist("Work"));
        assertFalse(Settings.doesIdsKeyExist(false));
        // Asked with create, it answers false because the key was missing and is created now; the
        // next plain check sees it.
        assertFalse(Settings.doesIdsKeyExist(true));
        assertTrue(Settings.doesIdsKeyExist(false));

        Settings.saveId("", "Work", "w", true);
        Settings.saveId("", "Home", "h", false);
        assertEquals("Work", Settings.getCurrentId());
        // Renaming the current ID moves the current mark to the new name and removes the old one.
        Settings.saveId("Work", "Office", "o", true);
        assertEquals(Set.of("Home", "Office"), Settings.getIds().keySet());
        assertEquals("o", Settings.getCurrentIdValue());
        // Saving under the same name only replaces the value and leaves the current ID alone.
        Settings.saveId("Home", "Home", "h2", false);
        assertEquals("h2", Settings.getIds().get("Home"));
        assertEquals("Office", Settings.getCurrentId());

        Settings.deleteId("Office");
        assertFalse(Settings.doesIdExist("Office"));
        // Checking without reset leaves the deleted name as current; with reset it is cleared to
        // "".
        assertFalse(Settings.doesCurrentIdStillExist(false));
        assertEquals("Office", Settings.getCurrentId());
        assertFalse(Settings.doesCurrentIdStillExist(true));
        assertEquals("", Settings.getCurrentId());
    }
}
