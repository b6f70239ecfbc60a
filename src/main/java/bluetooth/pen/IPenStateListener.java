/*
 * Receiving side of a Binder callback interface. A local implementation extends Stub, and
 * onTransact unpacks each incoming transaction and dispatches it by code to one of the nine state
 * methods. Calls arriving from another process run on a Binder thread, so implementations must
 * guard any state they share with other threads.
 */
package bluetooth.pen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPenStateListener extends IInterface {

    public static abstract class Stub extends Binder implements IPenStateListener {

        private static final String DESCRIPTOR = "com.vivo.bluetoothpen.OnPenStateListener";

        /**
         * Attaching the descriptor lets queryLocalInterface hand this object directly to callers
         * in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 to 9 each check the interface token, read the arguments, call the matching
            // method and report success. The numbers must match the ones the sender uses.
            switch (code) {
                // Answers the system's query for the interface descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    onConnectionState(data.readInt());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onPenStatus(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    onPenMode(data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    onPenType(data.readInt());
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    onPenLocked(data.readInt());
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    onPenSwitch(data.readInt());
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    // The string read here is null when the sender wrote null.
                    onPenName(data.readString());
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    onPenError(data.readInt());
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first int read becomes first
                    // and the second becomes second.
                    onPenRange(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Any other code is left to Binder.onTransact.
            return super.onTransact(code, data, reply, flags);
        }

    }

    void onPenName(String name);

    void onPenStatus(int status);

    void onPenType(int type);

    void onPenRange(int first, int second);

    void onPenMode(int mode);

    void onPenError(int error);

    void onPenLocked(int locked);

    void onPenSwitch(int state);

    void onConnectionState(int state);

}
