package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receiver that can cross processes as a binder. Results sent by the remote side come back
 * through onReceiveResult.
 */
@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        public ResultReceiver[] newArray(int i) {
            return new ResultReceiver[i];
        }
    };

    /**
     * This is null for a receiver built locally until it is first written to a parcel, and then it
     * holds the stub.
     */
    public ServiceBinder callback;
    public final Handler handler;


    public class ReceiverStub extends ServiceBinder.ServiceProxy {
        public ReceiverStub() {
        }

        @Override
        public void send(int i, Bundle bundle) {
            // With a handler, the result runs on the handler's thread. Without one, it runs on the
            // binder thread that delivered it.
            if (ResultReceiver.this.handler != null) {
                ResultReceiver.this.handler.post(ResultReceiver.this.new ResultTask(i, bundle));
            } else {
                ResultReceiver.this.onReceiveResult(i, bundle);
            }
        }
    }

    public class ResultTask implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultTask(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }

    /**
     * Does nothing by default, and subclasses override it. It may run off the main thread when
     * there is no handler.
     */
    public void onReceiveResult(int i, Bundle bundle) {
    }

    public ResultReceiver(Parcel parcel) {
        // A receiver read from a parcel has no handler, so calls on it are forwarded through
        // callback.
        this.handler = null;
        this.callback = ServiceBinder.ServiceProxy.asInterface(parcel.readStrongBinder());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // Synchronized so that concurrent writes create only one stub, and every parcel carries
        // the same binder.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new ReceiverStub();
            }
            parcel.writeStrongBinder(this.callback.asBinder());
        }
    }
    
}
