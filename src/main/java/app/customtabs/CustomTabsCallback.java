package app.customtabs;

import android.os.IInterface;

/**
 * Binder interface of the client's callback, handed to the browser with newSession.
 */
public interface CustomTabsCallback extends IInterface {
}
