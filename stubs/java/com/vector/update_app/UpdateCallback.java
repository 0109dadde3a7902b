// Stand-in for update_app's UpdateCallback: the steps of an update check that the app hooks into.
package com.vector.update_app;

public abstract class UpdateCallback {

    /**
     * The server's answer as a bean.
     */
    protected abstract UpdateAppBean parseJson(String json);

    public void onBefore() {
    }

    public void onAfter() {
    }

    /**
     * No new version, or the check failed (error says why).
     */
    public void noNewApp(String error) {
    }
}
