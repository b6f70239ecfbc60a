/*
 * Defines a Binder interface with a single call, sendBundle, plus the client-side code that
 * reaches it. asInterface turns an IBinder into a McsSdkService: it returns the local object when
 * the binder is in the same process and otherwise wraps the binder in a proxy. The proxy writes
 * the interface token and the Bundle into a Parcel and sends it as transaction code 1. If the
 * remote side does not handle that code, the proxy falls back to a static default implementation.
 */
package app.mcs.aidl;

/**
 * IMcsSdkService AIDL 인터페이스
 **/
public interface McsSdkService extends android.os.IInterface {

    abstract class McsSdkServiceStub extends android.os.Binder implements McsSdkService {

        /**
         * A null binder gives null. The descriptor queried here is the same string the proxy
         * writes as its interface token.
         */
        public static McsSdkService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (((iin != null) && (iin instanceof McsSdkService))) {
                return ((McsSdkService)iin);
            }
            return new McsSdkServiceStub.McsSdkServiceProxy(obj);
        }

        /**
         * Returns null unless sDefaultImpl has been assigned.
         */
        public static McsSdkService getDefaultImpl() {
            return McsSdkServiceStub.McsSdkServiceProxy.sDefaultImpl;
        }

        private static class McsSdkServiceProxy implements McsSdkService {

            private android.os.IBinder mRemote;
            public static McsSdkService sDefaultImpl;

            McsSdkServiceProxy(android.os.IBinder mRemotey) {
                mRemote = mRemotey;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void sendBundle(android.os.Bundle data) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A leading int of 1 or 0 tells the receiving side whether a Bundle follows,
                    // so a null argument is sent as a single 0.
                    if ((data != null)) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when code 1 was not handled; only then, and only if a
                    // default implementation exists, is the call redirected without reading the
                    // reply.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().sendBundle(data);
                        return;
                    }
                    // Rethrows on this side any exception the remote side wrote into the reply.
                    _reply.readException();
                }
                finally {
                    // Both parcels are recycled on every exit path, including the early return
                    // after delegation.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void sendBundle(android.os.Bundle data) throws android.os.RemoteException;
}
