package com.galrevel.pitbullpictures.wallpaperhd;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/** Lets a test say whether Play services are on the device, which Robolectric does not model. */
@Implements(GoogleApiAvailability.class)
public class PlayServicesShadow {
    static boolean present;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return present ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    @Resetter
    public static void reset() {
        present = false;
    }
}
