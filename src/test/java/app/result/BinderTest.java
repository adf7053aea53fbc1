/*
 * Checks two binder paths under Robolectric. A result receiver rebuilt from a parcel still
 * delivers to the instance that wrote it, both directly and through a transaction proxy. A custom
 * tabs proxy forwards warmup to the browser and allows one session per callback.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import app.customtabs.CustomTabsCallback;
import app.customtabs.CustomTabsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.BrowserCustomTabsService;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {

    @Test
    public void receiverReadFromParcelDeliversToTheOriginal() {
        List<String> results = new ArrayList<>();
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        ResultReceiver original = new ResultReceiver(empty) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode + ":" + (resultData == null ? null : resultData.getString("channel")));
            }
        };

        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The copy holds the original's binder, so its calls reach the original's onReceiveResult.
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);
        Bundle bundle = new Bundle();
        bundle.putString("channel", "News");
        copy.callback.send(7, bundle);
        // The same call as a transaction, as from another process.
        new ServiceBinder.Stub.Proxy(copy.callback.asBinder()).send(8, bundle);
        // A null Bundle travels as the 0 flag and arrives as null.
        new ServiceBinder.Stub.Proxy(copy.callback.asBinder()).send(9, null);

        // Results come in call order: the direct call first, then both transactions.
        assertEquals(List.of("7:News", "8:News", "9:null"), results);
    }

    @Test
    public void customTabsProxyWarmsUpAndOpensOneSessionPerCallback() {
        BrowserCustomTabsService browser = new BrowserCustomTabsService();
        CustomTabsService service = CustomTabsService.Stub.asInterface(browser);
        // The return value and the stub's flag together show that warmup reached the browser side.
        assertTrue(service.warmup(0));
        assertTrue(browser.warmedUp);

        Binder callbackBinder = new Binder();
        CustomTabsCallback callback = () -> callbackBinder;
        assertTrue(service.newSession(callback));
        // A second newSession with the same callback is refused, leaving one session in the
        // browser stub.
        assertFalse(service.newSession(callback));
        assertEquals(1, browser.sessions.size());
    }
}
