/*
 * Lets a client call two remote operations, warmup and newSession, on a custom tabs service
 * through Android's Binder. Stub.asInterface turns a raw IBinder into a CustomTabsService: it
 * returns the in-process object when the binder has one, and otherwise wraps the binder in Proxy.
 * Each Proxy method writes the interface token and its argument into a pooled Parcel. It then
 * makes a blocking transact call with its own code, rethrows any exception the remote reported,
 * and reads an int back as the boolean result.
 */
package app.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
    boolean warmup(long value);

    boolean newSession(CustomTabsCallback callback);

    public abstract class Stub extends Binder implements CustomTabsService {
        public static CustomTabsService asInterface(IBinder binder) {
            // A null binder yields null rather than a proxy.
            if (binder == null) {
                return null;
            }
            // The descriptor must match the one the service registered; a match in the same
            // process skips marshalling entirely.
            IInterface localInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (localInterface == null || !(localInterface instanceof CustomTabsService)) {
                return new Proxy(binder);
            }
            return (CustomTabsService) localInterface;
        }

        public static class Proxy implements CustomTabsService {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean newSession(CustomTabsCallback callback) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback fails here with NullPointerException before anything is
                    // sent.
                    data.writeStrongBinder(callback.asBinder());
                    // Code 3 with flag 0 makes a synchronous call, and the receiving side must
                    // dispatch on the same code.
                    this.remote.transact(3, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply before any result is
                    // read.
                    reply.readException();
                    return reply.readInt() != 0;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    // Both parcels go back to the pool on every path, so neither may be used once
                    // the method returns.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean warmup(long value) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } catch (RemoteException e) {
                    throw sneakyThrow(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows a checked exception unchanged, since the interface methods declare none
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
