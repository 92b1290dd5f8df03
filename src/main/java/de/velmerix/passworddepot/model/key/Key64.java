/*
 * An 8-byte key; the array constructor throws IllegalArgumentException unless given exactly 8
 * bytes.
 */
package de.velmerix.passworddepot.model.key;

public class Key64 extends AbstractKey {

    public Key64() {
        super();
    }

    public Key64(byte[] key) {
        this();
        super.setKey(key);
    }

    @Override
    protected int getSize() {
        return Key64Size;
    }
}
