/*
 * A started service whose creation is gated by a one-shot shared flag. onCreate stops the service
 * unless ComposerService-allow-create is set, and otherwise clears the flag, so each creation
 * needs it set again. onStartCommand also clears the flag and announces the service with
 * BROADCAST_ALIVE. onBind hands out the ServiceHolder wrapped in a WeakBinder, and onDestroy
 * cancels any encoder, releases the holder and sends BROADCAST_DOWN.
 */
package com.brisatra.slidefx.composer.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.NoBindService;
import unnamed.RenderJob;
import unnamed.ServiceHolder;
import unnamed.SharedFlag;
import unnamed.WeakBinder;

public class ComposerService extends unnamed.NoBindService {

    /**
     * Set in onCreate and nulled in onDestroy.
     */
    private ServiceHolder controlHolder;

    public ComposerService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Created before the flag check, so a service stopped right away still has a holder when
        // onDestroy runs.
        this.controlHolder = new ServiceHolder(this);

        Context context = this.getApplicationContext();
        boolean allowToCreate = unnamed.SharedFlag.getFlag(context, "ComposerService-allow-create");
        if (!allowToCreate) {
            this.stopSelf();
        } else {
            unnamed.SharedFlag.setFlag(context, "ComposerService-allow-create", false);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        unnamed.SharedFlag.setFlag(this.getApplicationContext(), "ComposerService-allow-create", false);

        Intent broadcast = new Intent(ComposerService.BROADCAST_ALIVE);
        this.sendBroadcast(broadcast);

        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (this.controlHolder == null) {
            throw new RuntimeException("Control Holder is null while binding");
        }
        return new unnamed.WeakBinder<ServiceHolder>(this.controlHolder);
    }

    @Override
    public void onDestroy() {
        if (this.controlHolder == null) {
            throw new RuntimeException("Control Holder is null while destroying");
        }

        unnamed.RenderJob encoder = this.controlHolder.encoder;
        if (encoder != null)
            encoder.cancel2();

        this.controlHolder.release();
        // Cleared so that a later onBind or onDestroy throws instead of reusing a released holder.
        this.controlHolder = null;

        Intent broadcast = new Intent(ComposerService.BROADCAST_DOWN);
        this.sendBroadcast(broadcast);

        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public static final String BROADCAST_ALIVE = "com.brisatra.slidefx.composer.services.ComposerService.BROADCAST_ALIVE";
    public static final String BROADCAST_DOWN = "com.brisatra.slidefx.composer.services.ComposerService.BROADCAST_DOWN";
}
