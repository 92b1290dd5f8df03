/*
 * A 32-byte key; the array constructor throws IllegalArgumentException unless given exactly 32
 * bytes.
 */
package de.velmerix.passworddepot.model.key;

public class Key256 extends AbstractKey {

    public Key256() {
        super();
    }

    public Key256(byte[] key) {
        this();
        super.setKey(key);
    }

    @Override
    protected int getSize() {
        return Key256Size;
    }
}
