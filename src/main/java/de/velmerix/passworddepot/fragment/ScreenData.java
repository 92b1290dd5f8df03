/*
 * Pairs one of three screen kinds with a string. Both values are set only in the constructor and
 * read through getters, with no setters.
 */
package de.velmerix.passworddepot.fragment;

public class ScreenData {

    public enum Screen {Favorites, ContentOverview, Templates}

    private Screen screen;
    private String data;

    public ScreenData(Screen screen, String data) {
        this.screen = screen;
        this.data = data;
    }

    public Screen getScreen() {
        return screen;
    }

    public String getData() {
        return data;
    }
}
