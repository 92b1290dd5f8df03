/*
 * A 24-byte key; the array constructor throws IllegalArgumentException unless given exactly 24
 * bytes.
 */
package de.velmerix.passworddepot.model.key;

public class Key192 extends AbstractKey {

    public Key192() {
        super();
    }

    public Key192(byte[] key) {
        this();
        super.setKey(key);
    }

    @Override
    protected int getSize() {
        return Key192Size;
    }
}
