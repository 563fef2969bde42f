/*
 * Collects small static helpers for hash mixing, string joining and map filling. It also
 * implements three callback interfaces whose methods only cast their arguments and delegate: the
 * six-argument apply builds a TON transfer transaction, the one-argument apply passes a Throwable
 * through ParameterChecks, and create hands the container to a Firebase installations factory.
 */
package app.sync2;

import checks.ParameterChecks;

import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import func.ThrowingFunction6;
import func.ThrowingFunction;

import hashing.HashUtils;

import network.NetworkSettings;

import ton.core.TonAddress;
import ton.transfer.CreateTonTransferTransaction;
import ton.transfer.TransferOptions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.HashMap;

public final class MiscFunctions implements ThrowingFunction6, ThrowingFunction, ComponentFactory {
    /**
     * Sums the first three values before combining them with i4, then adds i5. For (1,2,3,4,5)
     * this is HashUtils.combine(6, 4) + 5, and all of the int arithmetic wraps on overflow.
     */
    public static int combineHash(int i, int i2, int i3, int i4, int i5) {
        return HashUtils.combine(i2 + i + i3, i4) + i5;
    }

    public static int mixHash(int i, int i2, BigInteger bigInteger) {
        return (bigInteger.hashCode() + i) * i2;
    }

    /**
     * A null first argument throws NullPointerException in the StringBuilder constructor, while
     * null later arguments are appended as the text null.
     */
    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        sb.append(str5);
        return sb.toString();
    }

    public static void putAnnotationType(zzbc annotation, HashMap hashMap, zzbc value, HashMap hashMap2) {
        hashMap.put(annotation.annotationType(), value);
        Collections.unmodifiableMap(new HashMap(hashMap2));
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // The arguments must arrive in this order and with these types, or the casts throw
        // ClassCastException.
        return CreateTonTransferTransaction.TransferFactory.buildTransferTransaction((String) obj, (TonAddress) obj2, (TransferOptions) obj3, (BigDecimal) obj4, (String) obj5, (NetworkSettings) obj6);
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        return ParameterChecks.checkAndReturn(th, "it", th);
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Builds a new registrar on every call and uses only its first component's factory.
        return new FirebaseInstallationsRegistrar().getComponents().get(0).getFactory().create(container);
    }
}
