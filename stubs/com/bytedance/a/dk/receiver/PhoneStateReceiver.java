// Stand-in for the ad SDK's phone-state receiver (not served): a plain BroadcastReceiver that does
// nothing itself; the app's subclass handles what it is sent.
package com.bytedance.a.dk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
