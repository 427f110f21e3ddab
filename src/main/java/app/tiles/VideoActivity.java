/*
 * Plays one video full screen, taking its file name, date and title from the launching intent or
 * from saved state. onCreate resolves the file name into a URI; bindViews then fills the title and
 * date and, when the layout holds a MediaVideoView, attaches a media controller whose skip buttons
 * jump 30 seconds. Playback starts once the player is prepared, the first start event rewires the
 * listeners through prepareVideo, and completion leaves the screen. Between onResume and onPause a
 * timer posts elapsed and total seconds to the remaining view every second.
 */
package app.tiles;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.framework.Logger;
import app.match.view.MediaVideoView;
import app.ui.UiUtils;

/**
 * ShowVideoController
 */
public class VideoActivity extends Activity {
	public String filename;
	public Uri videoUri;
	public MediaVideoView videoView;
	public String date;
	public String title;
	public TextView remainingView;
	public Timer timer;
	/**
	 * Position in milliseconds that the first prepared callback seeks to, less half a second.
	 */
	public int resumePosition = 0;
	public MediaController mediaController;

	/**
	 * Any running timer is cancelled first, so a single fresh timer ticks every 1000 ms, starting
	 * immediately. The task runs off the UI thread and posts text there; e.g. position 65400 of
	 * 120000 ms shows "65s / 120s". While the duration is not positive the view is left as it is.
	 */
	public final void startTimer() {
		stopTimer();
		if (timer == null) {
			timer = new Timer();
			Logger.verbose("ShowVideoController", "did create timer");
		}
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				if (videoView == null)
					return;
				try {
					final int duration = videoView.getDuration();
					final int position = videoView.getCurrentPosition();
					Logger.verbose("ShowVideoController", "got timer event at " + position + " of " + duration);
					if (duration > 0 && remainingView != null) {
						UiUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								remainingView.setVisibility(View.VISIBLE);
								String progressText = (position / 1000) + "s / " + (duration / 1000) + "s";
								UiUtils.setText(remainingView, progressText);
							}
						});
					}
				} catch (Exception e) {
					Logger.fatalWithCause("ShowVideoController", "got exception determining playback position", e);
				}
			}
		}, 0, 1000);
	}

	/**
	 * Wires the first round of listeners. Once prepared, playback starts after half a second from
	 * resumePosition less 500 ms, clamped at 0. The state listener removes itself on its first
	 * start, so it fires once, hides the controls and hands over to prepareVideo.
	 */
	public final void setUpControllers() {
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				Logger.debug("ShowVideoController", "Player READY");
				UiUtils.runOnUiThreadDelayed(new Runnable() {
					@Override
					public void run() {
						videoView.seekTo(Math.max(0, resumePosition - 500));
						videoView.start();
					}
				}, 500);
			}
		});
		videoView.setMediaStateListener(new MediaVideoView.MediaStateListener() {
			@Override
			public void onStart() {
				videoView.setMediaStateListener(null);
				Logger.debug("ShowVideoController", "Player PLAY");
				setControlsVisible(false);
				prepareVideo();
			}

			@Override
			public void onPause() {
				Logger.debug("ShowVideoController", "Player PAUSE");
			}
		});
		MediaController mc = new MediaController(videoView.getContext(),true) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				Logger.verbose("ShowVideoController", "dispatching key event " + event);
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					Activity act = (Activity)getContext();
					act.finish();
					Logger.verbose("ShowVideoController", "shall terminate");
					return true;
				}
				return super.dispatchKeyEvent(event);
			}
		};
		mediaController = mc;
		// The first listener is the controller's next button and the second its previous button;
		// backward skips are clamped at 0.
		mc.setPrevNextListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoView.seekTo(videoView.getCurrentPosition() + 30000);
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				videoView.seekTo(Math.max(0, videoView.getCurrentPosition() - 30000));
			}
		});
		videoView.setMediaController(mc);
	}

	/**
	 * Also hides the remaining view, but only when a timer was actually running.
	 */
	public final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			Logger.verbose("ShowVideoController", "did cancel timer");
			if (remainingView != null) {
				remainingView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Replaces the first-round listeners. Errors are logged and reported as handled, which keeps
	 * the completion listener from being called for them; preparing starts playback at once; and
	 * completion behaves like BACK. The URI is set again so playback is prepared with these
	 * listeners in place.
	 */
	public final void prepareVideo() {
		Logger.debug("ShowVideoController", "Start Video Content: " + videoUri);
		videoView.setOnErrorListener(null);
		videoView.setMediaStateListener(null);
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				Logger.debug("ShowVideoController", "Cant play the content - Player ERROR: " + what);
				return true;
			}
		});
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();
				Logger.debug("ShowVideoController", "starting video. canSeekBackward=" + videoView.canSeekBackward() + ", canSeekForward=" + videoView.canSeekForward());
			}
		});
		videoView.setVideoURI(videoUri);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				Logger.debug("ShowVideoController", "video COMPLETED");
				VideoActivity.this.onBackPressed();
			}
		});
	}

	/**
	 * Does nothing when the layout has no "container" view. The video view is adopted only once,
	 * so a second call does not rebuild the controller.
	 */
	public final void bindViews() {
		if (UiUtils.findActivityView(this, "container") == null) {
			return;
		}
		View view;

		view = UiUtils.findActivityView(this, "title");
		UiUtils.setText(view, title);
		view = UiUtils.findActivityView(this, "timestamp");
		if (date != null) {
			try {
				DateFormat fmt = UiUtils.newDateTimeFormat();
				Date date = fmt.parse(this.date);
				// The timestamp is parsed with the app's date-time format and shown as day, German
				// month name and year; an unparsable date leaves the view untouched.
				UiUtils.setText(view, (date == null) ? null : (new SimpleDateFormat("dd. MMMM yyyy", Locale.GERMANY)).format(date));
			} catch (Exception e) {
			}
		}
		view = UiUtils.findActivityView(this, "video");
		if (view instanceof MediaVideoView && videoView == null) {
			videoView = (MediaVideoView)view;
			videoView.setVideoURI(videoUri);
			mediaController = null;
			setUpControllers();
		}
	}

	/**
	 * Names not starting with "http" in any letter case (which also covers "https") are appended
	 * to a fixed video base address; a null name clears the URI.
	 */
	public final void parseVideoUri() {
		if (filename == null) {
			videoUri = null;
		} else {
			try {
				String uri = filename;
				if (!uri.toLowerCase().startsWith("http")) {
					uri = "https://video.host.example/video/" + filename;
				}
				videoUri = Uri.parse(uri);
			} catch (Exception e) {
				Logger.fatalWithCause("ShowVideoController", "can not parse uri for filename " + filename, e);
			}
		}
		Logger.verbose("ShowVideoController", "did set uri to " + videoUri);
	}

	/**
	 * The info layer is shown only when a controller exists and newValue is true; the controller
	 * itself simply follows newValue.
	 */
	public final void setControlsVisible(boolean newValue) {
		View view = UiUtils.findActivityView(this, "infoLayer");
		if (view != null) {
			view.setVisibility((mediaController != null && newValue) ? View.VISIBLE : View.GONE);
		}
		if (mediaController != null) {
			if (newValue) {
				mediaController.show();
			} else {
				mediaController.hide();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Stops the timer and suspends playback before the default back handling finishes the
		// activity.
		Logger.verbose("ShowVideoController", "going back");
		stopTimer();
		videoView.suspend();
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(UiUtils.getLayoutId(getApplicationContext(),"content_video"));
		Intent intent = getIntent();
		// Intent extras come first. Saved state then overrides date and title, but fills the file
		// name only when the intent had none; the info layer's visibility is restored, defaulting
		// to shown.
		filename = (intent == null) ? null : intent.getStringExtra("filename");
		if (intent != null) {
			date = intent.getStringExtra("date");
			title = intent.getStringExtra("title");
		}
		if (savedInstanceState != null) {
			if (filename == null) {
				filename = savedInstanceState.getString("filename");
			}
			date = savedInstanceState.getString("date");
			title = savedInstanceState.getString("title");
			View view = UiUtils.findActivityView(this, "infoLayer");
			if (view != null) {
				boolean newValue = savedInstanceState.getBoolean("info", true);
				view.setVisibility(newValue ? View.VISIBLE : View.GONE);
			}
		}
		// The URI must exist before bindViews hands it to the video view.
		parseVideoUri();
		remainingView = (TextView)UiUtils.findActivityView(this, "remaining");
		bindViews();
	}

	@Override
	public void onPause() {
		// Suspends playback and stops the timer; onResume undoes both.
		super.onPause();
		if (videoView != null) {
			videoView.suspend();
		}
		stopTimer();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.resume();
		}
		startTimer();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		// Saves the info layer's visibility along with the extras so onCreate can restore it.
		super.onSaveInstanceState(outState);
		outState.putString("filename", filename);
		outState.putString("date", date);
		outState.putString("title", title);
		View view = UiUtils.findActivityView(this, "infoLayer");
		if (view != null) {
			outState.putBoolean("info", view.getVisibility() == View.VISIBLE);
		}
	}

	public void toggle(View view) {
		// Flips the controls according to the info layer, so hidden becomes shown and shown
		// becomes hidden; ignored until a controller exists.
		Logger.verbose("ShowVideoController", "toggling");
		View view2 = UiUtils.findActivityView(this, "infoLayer");
		if (view2 != null && mediaController != null) {
			setControlsVisible(view2.getVisibility() == View.GONE);
		}
	}

}
