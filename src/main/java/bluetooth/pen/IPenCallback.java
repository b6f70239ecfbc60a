/*
 * Client side of a Binder interface to a remote service. asInterface turns a binder into an
 * IPenCallback, and Proxy packs each call into a Parcel, sends it under a transaction number and
 * waits for the reply. Listeners passed to register and unregister travel as binders, so the
 * service can later call them through IPenStateListener.
 */
package bluetooth.pen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPenCallback extends IInterface {

    public static abstract class Stub extends Binder implements IPenCallback {

        /**
         * Returns null for a null binder, and the object itself when the binder is local and
         * already implements this interface. Otherwise it returns a Proxy that forwards calls
         * across processes.
         */
        public static IPenCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.vivo.bluetoothpen.IBluetoothPenCallback");
            if (iin != null && (iin instanceof IPenCallback)) {
                return (IPenCallback) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements IPenCallback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerListener(IPenStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must be written first, because the receiving side checks it before
                    // it reads any argument.
                    data.writeInterfaceToken("com.vivo.bluetoothpen.IBluetoothPenCallback");
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Code 5 must match the number the service expects for register, and flag 0
                    // makes this a blocking two-way call.
                    remote.transact(5, data, reply, 0);
                    // Rethrows any exception that the service wrote into the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterListener(IPenStateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.bluetoothpen.IBluetoothPenCallback");
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void sendPenData(int data1, int data2, int data3) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.vivo.bluetoothpen.IBluetoothPenCallback");
                    // The service reads the three ints back in this same order.
                    data.writeInt(data1);
                    data.writeInt(data2);
                    data.writeInt(data3);
                    remote.transact(29, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void registerListener(IPenStateListener listener) throws RemoteException;

    void sendPenData(int data1, int data2, int data3) throws RemoteException;

    void unregisterListener(IPenStateListener listener) throws RemoteException;
}
