// Stand-in for update_app's ExceptionHandler: told of an exception while checking for an update.
package com.vector.update_app.listener;

public interface ExceptionHandler {

    void onException(Exception e);
}
