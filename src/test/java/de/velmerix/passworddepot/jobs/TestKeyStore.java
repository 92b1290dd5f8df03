/*
 * Registers a JCA provider named AndroidKeyStore whose AES key generator and key store share the
 * static KEYS map. An AES KeyGenerator from this provider, set up with a KeyGenParameterSpec,
 * makes a 256-bit SunJCE key and files it under the spec's alias. The Store then reads, lists and
 * deletes keys in that same map. install has to run before such lookups, and it clears the map so
 * keys from an earlier test are gone.
 */
package de.velmerix.passworddepot.jobs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Host step: a device installs the system's "AndroidKeyStore" provider in every app process; Robolectric has none.
 * This one keeps the AES keys it generates in memory under their alias, for the process's life.
 */
public final class TestKeyStore extends Provider {
    /**
     * The map is static, so every Store instance sees each key that any Generator made, and a key
     * lives until install clears it or an entry is deleted.
     */
    static final Map<String, SecretKey> KEYS = new HashMap<>();

    /**
     * The JCA creates these services from the class names given here, through their public
     * no-argument constructors, which the public static nested classes have by default.
     */
    private TestKeyStore() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the device key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /**
     * Removing first keeps one provider under the name, because addProvider does nothing when a
     * provider of the same name is already installed.
     */
    static void install() {
        KEYS.clear();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new TestKeyStore());
    }

    /**
     * Only the spec-based init is supported, and the other two init forms throw, so callers must
     * pass a KeyGenParameterSpec before generating.
     */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec of another type fails this cast with a ClassCastException, and the alias is
            // kept until engineGenerateKey files the key under it.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                aes.init(256);
                SecretKey key = aes.generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                // Checked exceptions, such as a missing SunJCE provider, are wrapped because this
                // method cannot throw them.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Entries are only the secret keys in KEYS, certificate queries answer null or false, and
     * direct attempts to store entries throw.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            SecretKey key = KEYS.get(alias);
            // An unknown alias gives null rather than an exception, so callers can tell that no
            // key was made yet.
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias returns null.
            return KEYS.get(alias);
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        /**
         * Loading and storing do nothing: no key is read or written anywhere, and keys live only
         * in KEYS.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the key generator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made by the key generator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }
    }
}
