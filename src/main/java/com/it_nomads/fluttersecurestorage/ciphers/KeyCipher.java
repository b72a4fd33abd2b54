package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Wraps and unwraps the storage's AES key with a key pair kept in the device's keystore. */
public interface KeyCipher {
    /**
     * Its output is the input that unwrapSivKey takes back.
     */
    byte[] wrapKey(SecretKeySpec key) throws Exception;

    /**
     * Gives back the AES key that wrapKey wrapped.
     */
    Key unwrapSivKey(byte[] wrappedKey) throws Exception;

    void deleteStoredKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;

    Cipher getCipher(Context context);
}
