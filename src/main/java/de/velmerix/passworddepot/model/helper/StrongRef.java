package de.velmerix.passworddepot.model.helper;

/**
 * A mutable holder, so a value can be replaced after the holder was handed on.
 */
public class StrongRef<T> {
    private T data;

    public StrongRef(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
