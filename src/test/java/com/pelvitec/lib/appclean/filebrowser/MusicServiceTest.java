/*
 * Checks how MusicService handles audio focus. After play starts a shadowed MediaPlayer, the test
 * drives the focus listener the service last registered by hand through transient loss, gain,
 * permanent loss and gain. A transient loss must pause playback and set pausedByFocus, and the
 * next gain must resume and clear it. A permanent loss must keep playback stopped even when focus
 * returns. The main looper is idled after the callbacks so posted work runs before the asserts.
 */
package com.pelvitec.lib.appclean.filebrowser;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    @Test
    public void playsPausesOnTransientFocusLossAndResumesOnGain() {
        String path = "/sdcard/Music/song.mp3";
        // Without registered media info the shadowed player cannot load the path. This entry gives
        // it a 60,000 ms duration and a 0 ms preparation delay, so play can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MusicService service = Robolectric.buildService(MusicService.class).create().get();

        service.play(path);
        assertTrue(service.isPlaying());

        AudioManager audio = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
        // The listener is read from the last focus request, so play must have requested focus
        // before this line. It is then called directly rather than through the system.
        ShadowAudioManager.AudioFocusRequest request = shadowOf(audio).getLastAudioFocusRequest();
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
        assertTrue(service.pausedByFocus);

        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isPlaying());
        assertFalse(service.pausedByFocus);

        // a permanent loss pauses for good: a later gain does not resume
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // The loss and the gain are sent back to back with a single idle, so the check below sees
        // the state after both. Playback must still be off.
        request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.isPlaying());
    }
}
