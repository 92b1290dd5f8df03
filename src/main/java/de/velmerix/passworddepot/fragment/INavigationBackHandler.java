/*
 * Contract for screens that decide whether to show a back arrow and handle pressing it.
 */
package de.velmerix.passworddepot.fragment;

public interface INavigationBackHandler {
    boolean showNavigationBack();

    boolean onNavigationBackPressed();
}
