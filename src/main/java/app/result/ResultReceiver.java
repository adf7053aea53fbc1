/*
 * Lets a result be sent back across processes. Writing this object to a Parcel puts a binder stub
 * there, and the copy rebuilt from that Parcel holds a remote interface to the stub. A send
 * arriving at the stub reaches onReceiveResult, either posted to a handler or run at once on the
 * binder thread.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };

    public ServiceBinder callback;
    public final Handler handler;


    public class ReceiverStub extends ServiceBinder.Stub {
        public ReceiverStub() {
        }

        @Override
        public void send(int resultCode, Bundle resultData) {
            // Without a handler, the result is delivered on whatever thread the binder call
            // arrived on.
            if (handler != null) {
                handler.post(new ResultTask(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    public class ResultTask implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public void run() {
            onReceiveResult(this.resultCode, this.resultData);
        }
    }

    /**
     * Does nothing by default; subclasses override it to act on the result.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public ResultReceiver(Parcel parcel) {
        // A copy read from a Parcel has no handler, and its callback is a remote interface to the
        // sender's stub.
        this.handler = null;
        this.callback = ServiceBinder.Stub.asInterface(parcel.readStrongBinder());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Locked so the stub is created once and every later write passes the same binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ReceiverStub();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
    
}
