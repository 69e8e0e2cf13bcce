/*
 * Plays one audio file at a time through a single MediaPlayer, for clients that bind and call
 * play, resume or stopPlayback. Audio focus callbacks are forwarded as MSG_FOCUS_CHANGE messages
 * to MusicHandler, which pauses, resumes or ducks playback. Volume changes happen as fades: each
 * fade message adjusts the handler's volume and re-posts itself every 10 ms until the volume
 * reaches its limit. pausedByFocus links a transient focus loss to the later gain, so only
 * playback that the loss itself paused is restarted automatically.
 */
package com.pelvitec.lib.appclean.filebrowser;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class MusicService extends Service {

    private static final int WAKE_LOCK_PARTIAL = PowerManager.PARTIAL_WAKE_LOCK;

    private static final int MSG_RELEASE_WAKELOCK = 2;
    private static final int MSG_FOCUS_CHANGE = 4;
    private static final int MSG_FADE_OUT = 5;
    private static final int MSG_FADE_IN = 6;
    private static final int MSG_STOP = 7;
    private static final int STREAM_TYPE_MUSIC = AudioManager.STREAM_MUSIC;
    private static final int MAX_VALUE_UNUSED = 100;

    /**
     * Holds the service weakly so pending messages do not keep it alive; once the service is gone,
     * messages are dropped. volume is the current fade level, shared by fade-in and fade-out.
     */
    public static class MusicHandler extends Handler {
        public WeakReference<MusicService> serviceRef;
        public float volume = 1.0f;

        public MusicHandler(MusicService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicService service = serviceRef.get();
            if (service == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RELEASE_WAKELOCK:
                    // The lock is not reference counted, so one release frees it however many
                    // times it was acquired.
                    getWakeLock(service).release();
                    break;
                case MSG_FADE_OUT:
                    // Steps down by 0.05 every 10 ms and stops at a floor of 0.2. From full volume
                    // that takes about sixteen steps, roughly 160 ms.
                    volume -= .05f;
                    if (volume > .2f) {
                        getHandler(service).sendEmptyMessageDelayed(MSG_FADE_OUT, 10);
                    } else {
                        volume = .2f;
                    }
                    getMediaPlayer(service).setVolume(volume, volume);
                    break;
                case MSG_FADE_IN:
                    // Steps up by 0.01 every 10 ms and is clamped at 1.0. From 0 that is about a
                    // hundred steps, roughly one second.
                    volume += .01f;
                    if (volume < 1.0f) {
                        getHandler(service).sendEmptyMessageDelayed(MSG_FADE_IN, 10);
                    } else {
                        volume = 1.0f;
                    }
                    getMediaPlayer(service).setVolume(volume, volume);
                    break;
                case MSG_FOCUS_CHANGE:
                    switch (msg.arg1) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Log.v("MusicService", "AudioFocus: received AUDIOFOCUS_GAIN");
                            // After a transient loss that paused playback, restarts from silence
                            // so that startPlayback's fade-in brings the volume up. Otherwise, for
                            // example after ducking, cancels any fade-out and fades back to full.
                            if (!service.isPlaying() && service.pausedByFocus) {
                                service.pausedByFocus = false;
                                volume = 0.0f;
                                getMediaPlayer(service).setVolume(volume, volume);
                                startPlaybackFor(service);
                            } else {
                                getHandler(service).removeMessages(MSG_FADE_OUT);
                                getHandler(service).sendEmptyMessage(MSG_FADE_IN);
                            }
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS:
                            // A permanent loss clears the flag, so a later gain does not restart
                            // playback.
                            service.pausedByFocus = false;
                            pausePlaybackFor(service);
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // The flag is set only if something was playing, so a gain never
                            // starts a player that was idle.
                            if (service.isPlaying()) {
                                service.pausedByFocus = true;
                            }
                            pausePlaybackFor(service);
                            break;

                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Ducking cancels a running fade-in and lowers the volume to 0.2 while
                            // playback continues.
                            getHandler(service).removeMessages(MSG_FADE_IN);
                            getHandler(service).sendEmptyMessage(MSG_FADE_OUT);
                            break;

                        default:
                            Log.e("MusicService", "Unknown audio focus change code");
                    }
                    break;
            }
        }

    }

    /**
     * Recreates the player if it was released, stops it if it is playing, then resets it to the
     * idle state that setDataSource requires.
     */
    private void resetPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
    }

    private void startPlayback() {
        // Focus is requested on every start. The fade-in starts from whatever level the handler's
        // volume holds, for example 0 after a focus-driven restart.
        audioManager.requestAudioFocus(audioFocusListener, STREAM_TYPE_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mediaPlayer.start();
        handler.removeMessages(MSG_FADE_OUT);
        handler.sendEmptyMessage(MSG_FADE_IN);
    }

    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }


    private final String TAG = "MusicService";
    private MediaPlayer mediaPlayer;

    private static Handler getHandler(MusicService service) {
        return service.handler;
    }

    private static PowerManager.WakeLock getWakeLock(MusicService service) {
        return service.wakeLock;
    }

    private static void startPlaybackFor(MusicService service) {
        service.startPlayback();
    }

    private static void pausePlaybackFor(MusicService service) {
        service.pausePlayback();
    }

    private static MediaPlayer getMediaPlayer(MusicService service) {
        return service.mediaPlayer;
    }

    private IBinder binder = new MusicBinder();
    private Handler handler = new MusicHandler(this);
    private PowerManager.WakeLock wakeLock;
    private AudioManager audioManager;

    public boolean pausedByFocus;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Sends the change to the handler so focus changes are handled on its looper, in order
            // with the fade messages.
            getHandler(MusicService.this).obtainMessage(MSG_FOCUS_CHANGE, focusChange, 0).sendToTarget();
        }
    };


    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        // setWakeMode keeps the CPU awake while the player is playing.
        mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        wakeLock.setReferenceCounted(false);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pending fades would reach the released player, so they go first.
        handler.removeCallbacksAndMessages(null);
        audioManager.abandonAudioFocus(audioFocusListener);
        mediaPlayer.release();
        // Nulled so that isPlaying, getCurrentPosition and the other null-checking methods treat
        // the service as idle afterwards.
        mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    public long getCurrentPosition() {
        // Returns -1 whenever nothing is playing, including while paused.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        }
        return -1;
    }


    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * prepare is synchronous and blocks until the file is ready. Any exception is printed and
     * playback is not started.
     */
    public void play(String path) {
        resetPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(STREAM_TYPE_MUSIC);
            mediaPlayer.prepare();
            startPlayback();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

}
