/*
 * Base for fixed-length byte keys: each subclass reports its byte count through getSize, which
 * sizes the zeroed array at construction and guards setKey.
 */
package de.velmerix.passworddepot.model.key;

public abstract class AbstractKey {

    static public int Key64Size = 8;
    static public int Key128Size = 16;
    static public int Key192Size = 24;
    static public int Key256Size = 32;

    public byte[] key;

    public AbstractKey() {
        // getSize is called from the constructor, which works here because every subclass returns
        // a static constant.
        this.key = new byte[getSize()];
    }

    public void setKey(byte[] key) {
        if (key == null || key.length != getSize()) {
            throw new IllegalArgumentException("Wrong array size");
        }
        // Stores the caller's array itself, so later changes to that array show in the key.
        this.key = key;
    }

    public static boolean isSame(AbstractKey k1, AbstractKey k2) {
        if (k1 == null && k2 == null) return true;
        if (k1 == null || k2 == null) return false;
        if (k1.getSize() != k2.getSize()) return false;

        // Keys match only with equal sizes and equal bytes; two nulls count as the same.
        for (int i = 0; i < k1.getSize(); i++) {
            if(k1.key[i] != k2.key[i]) return false;
        }

        return true;
    }

    protected abstract int getSize();
}
