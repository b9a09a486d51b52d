package melledex.multimedia;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one ringtone from res/raw at a time.
 */
public class PlayerRingtone {

	private Context context;
	private MediaPlayer mediaPlayer; // null when nothing is loaded

	public PlayerRingtone(Context context) {
		this.context = context;
	}

	/**
	 * Stops the ringtone before and loads the raw resource of that name, prepared and ready to play.
	 */
	public void setFiletoPlay(String filename) {
		stop();
		int resId = context.getResources().getIdentifier(filename, "raw", context.getPackageName());
		mediaPlayer = MediaPlayer.create(context, resId);
	}

	/**
	 * Duration of the loaded ringtone in ms.
	 */
	public int get_trajanje_ms2() {
		return mediaPlayer.getDuration();
	}

	/**
	 * The ms after which the loaded ringtone has played; create() in setFiletoPlay prepared it.
	 */
	public int pripremaresur() {
		return mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
	}

	public void play() {
		mediaPlayer.start();
	}

	public void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	/**
	 * The listener may reset and release the player it is handed, so this one lets it go first.
	 */
	public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mediaPlayer = null;
				listener.onCompletion(mp);
			}
		});
	}
}
