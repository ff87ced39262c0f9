package com.paragon.Iservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRemoteService extends IInterface {
    void registerCallback(IRemoteServiceCallback p0);
    void unregisterCallback(IRemoteServiceCallback p0);

    public static abstract class Stub extends Binder implements IRemoteService {
        public Stub() {
        }
        public IBinder asBinder() {
            return null;
        }

    }
}
