/*
 * Encrypts text with a key derived once from a password. The constructor hashes the password into
 * the key, and each encrypt call builds a fresh cipher, so one instance serves many calls.
 */
package com.brametra.biblecommentary.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with a zero IV; the key is the SHA-256 of the password. The result is Base64.
 */
public class AESCrypt {

    private final SecretKeySpec key;

    public AESCrypt(String password) throws Exception {
        // SHA-256 gives 32 bytes whatever the password's length, which is what makes the key
        // 256-bit; a null password fails here on getBytes.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        key = new SecretKeySpec(hash, "AES");
    }

    public String encrypt(String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[16]));
        // PKCS5 padding rounds the ciphertext up to whole 16-byte blocks: 5 bytes of text give 16
        // and 16 give 32, which Base64 turns into 24 and 44 characters; NO_WRAP keeps the result
        // on one line.
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
