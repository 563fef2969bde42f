/*
 * Binder interface that asks a remote service for an install referrer, sending a Bundle and
 * getting a Bundle back. The nested Proxy writes the request into a Parcel, calls transact on the
 * remote binder with code 1, and rebuilds the reply Bundle.
 */
package install.referrer;

import binder.BaseProxy;
import binder.BaseStub;
import binder.ParcelHelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends BaseStub implements InstallReferrerService {
        public static final int transactionCode = 0;

        public static final class Proxy extends BaseProxy implements InstallReferrerService {

            public Proxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                // The request is laid out as interface token, then a non-null marker, then the
                // Bundle. The service side must read it in the same order.
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int i = ParcelHelper.initFlag;
                // Writing 1 marks the Bundle as present; the reply is read back with the same
                // convention.
                obtain.writeInt(1);
                // The bundle argument must be non-null, or this call throws a NullPointerException
                // before anything is sent.
                bundle.writeToParcel(obtain, 0);
                Parcel obtain2 = Parcel.obtain();
                try {
                    // On a RuntimeException or RemoteException the reply parcel is recycled before rethrowing. The
                    // request parcel is always recycled in finally.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows an exception that the remote side recorded in the
                    // reply.
                    obtain2.readException();
                } catch (RuntimeException | RemoteException e) {
                    obtain2.recycle();
                    throw e;
                } finally {
                    obtain.recycle();
                }
                // A zero marker in the reply yields null; any other value makes Bundle.CREATOR
                // rebuild the Bundle from the rest of the parcel.
                Bundle result = (Bundle) (obtain2.readInt() != 0 ? Bundle.CREATOR.createFromParcel(obtain2) : null);
                // On success the reply parcel is recycled only after the Bundle has been read from
                // it.
                obtain2.recycle();
                return result;
            }
        }
    }
}
