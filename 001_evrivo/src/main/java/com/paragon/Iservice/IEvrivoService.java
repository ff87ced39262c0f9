package com.paragon.Iservice;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IEvrivoService extends IInterface {
    int getCurrentDictionaryId();
    int getSoundFrequency(int p0, int p1);
    String getTranslation(Uri p0, boolean p1);
    void requestTranslation(Uri p0);
    boolean saveSound(String p0, int p1, int p2);
    int getPairDictionaryId();
    int findWordPosition(Uri p0);
    boolean isRegistered();

    public static abstract class Stub extends Binder implements IEvrivoService {
        public Stub() {
        }
        public IBinder asBinder() {
            return null;
        }

    }
}
