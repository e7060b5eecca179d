/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding under a caller-supplied
 * key, exchanging data as Base64 text without line breaks. encryptMsg draws a fresh random 16-byte
 * IV and prepends it to the ciphertext through getCombinedArray. decryptMsg splits those first 16
 * bytes back off, so both ends need to share only the key. Both methods swallow every exception
 * and return null instead.
 */
package com.ralneza.silotv.Helper;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class AESHelper {

    public String encryptMsg(String message, SecretKey secret) {
        byte[] cipherText;
        // 16 bytes matches the AES block size; a 5-byte UTF-8 message pads to one 16-byte block,
        // so IV plus ciphertext is 32 bytes, which Base64 encodes as 44 characters.
        byte[] iv = new byte[16];
        String encoded = null;
        try {
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(iv);

            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secret, ivParameterSpec);
            cipherText = cipher.doFinal(message.getBytes("utf-8"));
            // The IV is prepended to the ciphertext so decryptMsg can recover it
            final byte[] finalCiphertext = getCombinedArray(iv, cipherText);

            encoded = Base64.encodeToString(finalCiphertext, Base64.NO_WRAP);

        } catch (Exception e) {
        }
        return encoded;
    }

    public String decryptMsg(String encryptedMessage, SecretKey secret) {
        byte[] message = null;
        try {
            byte[] decodedEncryptedData = Base64.decode(encryptedMessage, Base64.NO_WRAP);
            // Input that decodes to fewer than 16 bytes makes the next copy throw, which ends in a
            // null result.
            byte[] iv = Arrays.copyOfRange(decodedEncryptedData, 0, 16);
            byte[] ciphertextWithoutIv = Arrays.copyOfRange(decodedEncryptedData, 16, decodedEncryptedData.length);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secret, ivParameterSpec);
            message = cipher.doFinal(ciphertextWithoutIv);

            return new String(message, "utf-8");

        } catch (Exception e) {

        }
        return null;
    }
    private byte[] getCombinedArray(byte[] one, byte[] two) {
        byte[] combined = new byte[one.length + two.length];

        for (int i = 0; i < combined.length; ++i)
        {
            // Indexes below one.length copy from one and the rest shift down; with a 16-byte IV,
            // index 16 reads two[0].
            combined[i] = i < one.length ? one[i] : two[i - one.length];
        }
        return combined;
    }

}
