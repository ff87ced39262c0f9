package com.evrivo.pons.basic.french_german;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import com.evrivo.pons.basic.french_german.translation.builder.BaseBuilder;
import java.util.Map;

public class RemoteEvriVoService extends Service {
    public static Bundle dictionaries;
    public static Map translationCache;
    public static Dictionary resolveDictionary(int p0) {
        return null;
    }
    public BaseBuilder builder;
    public Handler handler;
    public Uri pendingUri;
    public RemoteCallbackList callbacks;
    public void translate(Uri p0) {
    }
    public IBinder onBind(Intent p0) {
        return null;
    }
}
