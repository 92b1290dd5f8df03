// Stand-in for the Intune MAM SDK's application base class (com.microsoft.intune.mam), which no
// registry serves: it runs onMAMCreate as the application's onCreate.
package com.microsoft.intune.mam.client.app;

import android.app.Application;

public class MAMApplication extends Application {

    @Override
    public void onCreate() {
        onMAMCreate();
    }

    /** Startup work of the application; subclasses call super first. */
    public void onMAMCreate() {
        super.onCreate();
    }
}
