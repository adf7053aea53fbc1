/*
 * Defines the binder contract for handing a result code and an optional Bundle across processes.
 * Stub is the receiving side: it decodes transaction 1 and calls send. Proxy is the sending side
 * and writes the same layout: interface token, result code, a 0/1 presence flag, then the Bundle.
 * asInterface chooses between them, so a binder from this process is used directly and any other
 * binder is wrapped in a Proxy.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a result receiver: one one-way call, transaction code 1, that hands a
 * result code and an optional Bundle to the receiving side.
 */
public interface ServiceBinder extends IInterface {
    void send(int resultCode, Bundle resultData);

    public abstract class Stub extends Binder implements ServiceBinder {
        public static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        /**
         * Registering the descriptor lets queryLocalInterface return this stub to callers in the
         * same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from this process is the stub itself and is called directly.
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ServiceBinder)) {
                return new Proxy(binder);
            }
            return (ServiceBinder) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code falls through to Binder's default handling.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // Reads in the order Proxy.send writes, so a 0 flag means no Bundle follows and yields
            // null.
            send(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }

        public static class Proxy implements ServiceBinder {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void send(int resultCode, Bundle resultData) {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
                    // passed.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } catch (RemoteException e) {
                    // A one-way result to a receiver that is gone is dropped.
                } finally {
                    // The finally block recycles the parcel on every path, including after a
                    // RemoteException.
                    data.recycle();
                }
            }
        }
    }
}
