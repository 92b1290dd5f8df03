/*
 * A 16-byte key; the array constructor throws IllegalArgumentException unless given exactly 16
 * bytes.
 */
package de.velmerix.passworddepot.model.key;

public class Key128 extends AbstractKey {

    public Key128() {
        super();
    }

    public Key128(byte[] key) {
        this();
        super.setKey(key);
    }

    @Override
    protected int getSize() {
        return Key128Size;
    }
}
