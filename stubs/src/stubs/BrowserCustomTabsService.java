/*
 * Stand-in for a browser's custom tabs service, which can't be had here: a binder that answers
 * transactions 2 (warmup) and 3 (newSession) as a browser does, after checking the interface token.
 */
package stubs;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class BrowserCustomTabsService extends Binder {

    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    public boolean warmedUp;
    public final List<IBinder> sessions = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A browser's service also answers mayLaunchUrl and more. Here only 2 and 3 are.
        if (code != 2 && code != 3) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        boolean result;
        if (code == 2) {
            data.readLong();
            warmedUp = true;
            result = true;
        } else {
            // A callback that already has a session gets no second one.
            IBinder callback = data.readStrongBinder();
            result = callback != null && !sessions.contains(callback) && sessions.add(callback);
        }
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}
