/*
 * Performs one of three jobs, chosen by kind. Kind 0 clears the active, authorized and unlocked
 * flags of a WalletSession. Kind 1 drains a HeartbeatHolder's store into a compressed string. Any
 * other kind returns the target cast to HeartbeatInfo. Any exception, checked or not, leaves call
 * through sneakyThrow without being wrapped.
 */
package app.alerts.data;

import android.util.Base64;
import android.util.Base64OutputStream;

import heartbeat.HeartbeatEntry;
import heartbeat.HeartbeatHolder;
import heartbeat.HeartbeatStore;
import heartbeatinfo.HeartbeatInfo;
import lang.Unit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatSerializer implements Callable {
   public final int kind;
   public final Object target;

   public HeartbeatSerializer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException, JSONException {
      try {
         switch (this.kind) {
            case 0: {
               WalletSession session = (WalletSession) target;
               session.setActive(false);
               session.setAuthorized(false);
               session.setUnlocked(false);
               return Unit.INSTANCE;
            }
            case 1: {
               String serialized;
               HeartbeatHolder holder = (HeartbeatHolder) target;
               // The store is read and then cleared while the holder's monitor is held, so other
               // code that synchronizes on the holder cannot run between the read and the clear.
               synchronized (holder) {
                  HeartbeatStore store = (HeartbeatStore) holder.storeProvider.get();
                  ArrayList<HeartbeatEntry> heartbeats = store.getHeartbeats();
                  store.clearHeartbeats();
                  JSONArray heartbeatsArray = new JSONArray();
                  for (int i = 0; i < heartbeats.size(); i++) {
                     HeartbeatEntry entry = heartbeats.get(i);
                     JSONObject entryObj = new JSONObject();
                     entryObj.put("agent", entry.getAgent());
                     entryObj.put("dates", new JSONArray(entry.getDates()));
                     heartbeatsArray.put(entryObj);
                  }
                  // The resulting JSON has the shape
                  // {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}. An empty store still
                  // gives a heartbeats array, just with no entries.
                  JSONObject result = new JSONObject();
                  result.put("heartbeats", heartbeatsArray);
                  result.put("version", "2");
                  // Gzipped JSON, written as unpadded URL-safe Base64 on one line.
                  ByteArrayOutputStream bos = new ByteArrayOutputStream();
                  // Resources close in reverse order. gzip closes first and writes its trailer
                  // into the Base64 stream, which then flushes its last partial group, so bos
                  // holds the complete text only after the try block ends.
                  try (OutputStream base64 = new Base64OutputStream(bos, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                       OutputStream gzip = new GZIPOutputStream(base64)) {
                     gzip.write(result.toString().getBytes("UTF-8"));
                  }
                  serialized = bos.toString("UTF-8");
               }
               return serialized;
            }
            default: {
               return (HeartbeatInfo) target;
            }
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * The unchecked cast to T lets a checked Throwable escape without being declared or wrapped.
    * The RuntimeException return type only lets callers write throw at the call site.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }
}
