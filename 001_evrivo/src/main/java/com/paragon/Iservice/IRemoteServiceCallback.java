package com.paragon.Iservice;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {
    void onResult(String p0, boolean p1) throws RemoteException;
}
