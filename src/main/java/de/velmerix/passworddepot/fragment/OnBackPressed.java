/*
 * Contract letting a screen handle a back press itself and return a boolean result.
 */
package de.velmerix.passworddepot.fragment;

public interface OnBackPressed {
    boolean onBackPressed();
}
