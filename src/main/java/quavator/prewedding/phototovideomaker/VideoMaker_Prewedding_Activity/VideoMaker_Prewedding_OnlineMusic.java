/*
 * Lets the user pick a background track from three sources: a song list fetched from the server,
 * the device's MP3 files found through MediaStore, and a folder browser over external storage. A
 * chosen track plays in a looping MediaPlayer, and the user sets a start and end on a range
 * seekbar. Each adapter marks its active row through a static index and resets the other two
 * indexes to -1 before calling refreshAdapters, so the lists agree on which row shows the play and
 * use controls. Row taps go through onSongSelected, which either starts a new preview with
 * playAudio or toggles the current one. An online song must already be in the download folder;
 * otherwise the premium dialog leads to watchAdThenDownload and DownloadSongTask, whose saved file
 * is then played. A use button releases the player, and cutAndSaveAudio clips rangeStartMs to
 * rangeEndMs with EpEditor, then finishes the activity on success.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import gc.FolderItem;
import gc.LocalSong;
import gc.OnlineSong;
import model.IntentData;

import app.image.AppFiles;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import quavator.prewedding.phototovideomaker.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMaker_Prewedding_OnlineMusic extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Shared preview player. Because it is static, every adapter and lifecycle callback reaches
     * the same instance. It is null before the first playAudio call and after releasePlayer or
     * onDestroy, and every caller checks for null before using it.
     */
    public static MediaPlayer mediaPlayer = null;
    /**
     * Start of the chosen range in milliseconds. The seekbar listener writes it as whole seconds
     * times 1000, and cutAndSaveAudio divides it back to seconds.
     */
    public static int rangeStartMs = 0;
    /**
     * End of the chosen range in milliseconds. A value of 0 means no end has been chosen yet, and
     * on its next tick the loop runnable in playAudio replaces it with the full track length.
     */
    public static int rangeEndMs = 0;

    /**
     * These views are injected by ButterKnife.bind in onCreate, so none of them can be used before
     * that call returns.
     */
    @BindView(R.id.Btn_MusicOnline)
    public AppCompatButton videomaker_prewedding_Btn_MusicOnline;
    @BindView(R.id.Btn_MusicList)
    public AppCompatButton videomaker_prewedding_Btn_MusicList;
    @BindView(R.id.Btn_FolderList)
    public AppCompatButton videomaker_prewedding_Btn_FolderList;
    @BindView(R.id.RLM_OnlineItem)
    public RelativeLayout videomaker_prewedding_RLM_OnlineItem;
    @BindView(R.id.RLM_ListItem)
    public RelativeLayout videomaker_prewedding_RLM_ListItem;
    @BindView(R.id.RLM_FileMang)
    public RelativeLayout videomaker_prewedding_RLM_FileMang;
    /**
     * Range seekbar measured in whole seconds. playAudio sets its bounds to 0 and the track
     * duration, and it is disabled when a track fails to load.
     */
    @BindView(R.id.SBM_songCut)
    public CrystalRangeSeekbar videomaker_prewedding_SBM_songCut;
    @BindView(R.id.TVM_lftTime)
    public AppCompatTextView videomaker_prewedding_TVM_lftTime;
    @BindView(R.id.TVM_RigtTime)
    public AppCompatTextView videomaker_prewedding_TVM_RigtTime;
    @BindView(R.id.RVM_Onlie)
    public RecyclerView videomaker_prewedding_RVM_Onlie;
    @BindView(R.id.RVM_List)
    public RecyclerView videomaker_prewedding_RVM_List;
    @BindView(R.id.PROM_Online)
    public ProgressBar videomaker_prewedding_PROM_Online;
    @BindView(R.id.RVM_FileMang)
    public RecyclerView videomaker_prewedding_RVM_FileMang;
    @BindView(R.id.TVM_FileMang)
    public AppCompatTextView videomaker_prewedding_TVM_FileMang;
    @BindView(R.id.TVM_List)
    public AppCompatTextView videomaker_prewedding_TVM_List;
    @BindView(R.id.TVM_Online)
    public AppCompatTextView videomaker_prewedding_TVM_Online;


    /**
     * URL of the online song last touched in the online list. DownloadSongTask fetches from this
     * URL.
     */
    public static String currentSongUrl;
    /**
     * File name of that online song. With ".mp3" added, it names the local copy in the download
     * folder, which is how each row checks whether its song is already downloaded.
     */
    public static String currentSongName;
    /**
     * Set to 1 after playAudio succeeds and 0 after it fails. Each use button refuses to clip
     * while it is 0.
     */
    public int audioStatus;
    /**
     * Initial position, in seconds, of the seekbar's upper thumb. It is read from the intent only
     * when presetRange is false.
     */
    public int presetValue;
    /**
     * Holds the intent's single-image flag. When it is false, playAudio moves the upper thumb to
     * presetValue for every new track.
     */
    public boolean presetRange;
    /**
     * Range-looping task. playAudio creates it, and it re-posts itself every second.
     */
    public Runnable seekRunnable;
    public ArrayList<OnlineSong> onlineSongs = new ArrayList<>();
    public long defaultAdMs = 4000;
    /**
     * Reset to defaultAdMs each time adRunnable runs.
     */
    public long adMs = defaultAdMs;
    public Runnable adRunnable;
    public ArrayList<LocalSong> localSongs = new ArrayList<>();
    public boolean isOnlineLoaded = false;
    /**
     * Each static adapter is replaced whenever its list is rebuilt. refreshAdapters notifies
     * whichever adapters have data.
     */
    public static LocalSongAdapter localSongAdapter;
    public static OnlineSongAdapter onlineSongAdapter;
    public static FolderAdapter folderAdapter;
    /**
     * Last path passed to onSongSelected. The use buttons clip this file, not the row they sit on.
     */
    public String selectedPath;
    /**
     * Created when the activity is constructed, so it posts to the main thread.
     * watchAdThenDownload uses it to delay the download by adDelayMs.
     */
    public Handler handler = new Handler();
    public long adDelayMs = 500;
    public ArrayList<FolderItem> folderItems = new ArrayList<>();
    public File selectedFile;
    /**
     * Online row waiting for its download. DownloadSongTask copies it into playingOnlineIndex only
     * after the file exists.
     */
    public static int pendingOnlineIndex;
    /**
     * Index of the active row in each list, or -1 for none. Whenever one list sets its index, it
     * resets the other two to -1.
     */
    public static int playingOnlineIndex = -1;
    public static int playingLocalIndex = -1;
    public static int playingFolderIndex = -1;
    public Dialog downloadDialog;
    public Dialog premiumDialog;


    /**
     * Pauses any preview and shows the folder browser tab.
     */
    @OnClick
    public void Clk_Btn_FolderList() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        selectTab(videomaker_prewedding_Btn_FolderList, videomaker_prewedding_RLM_FileMang);
    }

    @OnClick
    public void Clk_Btn_MusicList() {

        // The preview is paused, not stopped, so the row's play control, onPause and the use
        // buttons can still pause, start or release it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            onRestart();
        }
        invalidateOptionsMenu();
        selectTab(videomaker_prewedding_Btn_MusicList, videomaker_prewedding_RLM_ListItem);
    }

    /**
     * Shows the server song list tab after pausing any running preview.
     */
    @OnClick
    public void Clk_Btn_MusicOnline() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            onRestart();
        }
        selectTab(videomaker_prewedding_Btn_MusicOnline, videomaker_prewedding_RLM_OnlineItem);
    }

    @OnClick
    public void Clk_Img_Musicback() {
        onBackPressed();
    }

    /**
     * Sends the folder browser back to the root of external storage by reloading the shared list
     * from there.
     */
    @OnClick
    public void Clk_LLM_Root() {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        loadFolder(rootPath);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_online_music);
        ButterKnife.bind(this);

        // The caller must put an IntentData under the "mIntentData" extra. Without it this call
        // throws and the activity fails to start.
        presetRange = ((IntentData) getIntent().getSerializableExtra("mIntentData")).isFromSingleImage();

        if (!presetRange) {
            presetValue = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getPresetValue();
        }

        // The online tab is shown first, and audioStatus starts at 1 so a clip is allowed once a
        // track is selected.
        selectTab(videomaker_prewedding_Btn_MusicOnline, videomaker_prewedding_RLM_OnlineItem);
        audioStatus = 1;

        // Loader id 15 starts the MediaStore audio query on the loader framework. Its rows arrive
        // later in onLoadFinished.
        getLoaderManager().initLoader(15, null, this);

        // The folder browser starts at the external storage root. Both this call and the online
        // fetch fill their lists independently.
        loadFolder(Environment.getExternalStorageDirectory().getAbsolutePath());

        // Starts the network request. The online list is filled when the response arrives, and
        // until then the progress bar stays visible.
        fetchOnlineSongs();

    }

    /**
     * Resets all three tab buttons to the unselected drawable and color, and hides all three
     * content layouts. It then highlights only the given button and shows only its layout, so
     * exactly one tab is visible after each call.
     */
    public void selectTab(AppCompatButton selectedTab, RelativeLayout selectedLayout) {

        videomaker_prewedding_Btn_MusicOnline.setBackground(getResources().getDrawable(R.drawable.tmusic_unselect));
        videomaker_prewedding_Btn_MusicOnline.setTextColor(getResources().getColor(R.color.clr_bg_music_unselect_menu));
        videomaker_prewedding_RLM_OnlineItem.setVisibility(View.GONE);
        videomaker_prewedding_Btn_MusicList.setBackground(getResources().getDrawable(R.drawable.tmusic_unselect));
        videomaker_prewedding_Btn_MusicList.setTextColor(getResources().getColor(R.color.clr_bg_music_unselect_menu));
        videomaker_prewedding_RLM_ListItem.setVisibility(View.GONE);
        videomaker_prewedding_Btn_FolderList.setBackground(getResources().getDrawable(R.drawable.tmusic_unselect));
        videomaker_prewedding_Btn_FolderList.setTextColor(getResources().getColor(R.color.clr_bg_music_unselect_menu));
        videomaker_prewedding_RLM_FileMang.setVisibility(View.GONE);

        // Set the selected button & layout
        selectedTab.setBackground(getResources().getDrawable(R.drawable.tbtn_next));
        selectedTab.setTextColor(getResources().getColor(R.color.icon_dark));
        selectedLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Clips the selected file into AppFiles.videoMusicFile. Whole seconds are taken from the range
     * fields, so parts of a second are dropped. For example, rangeStartMs 12000 and rangeEndMs
     * 45500 give a start of 12 and a length of 33 seconds.
     */
    public void cutAndSaveAudio(String selectedPath) {

        // create main folder if not exit
        File folder = AppFiles.mainFolder;
        if (!folder.exists())
            folder.mkdir();

        // create temp folder if not exit
        folder = AppFiles.tempFolder;
        if (!folder.exists())
            folder.mkdir();

        // Delete pre temporary file if there is any
        File outputFile = AppFiles.videoMusicFile;
        // Any earlier output is deleted so the editor writes a fresh file at the same fixed path.
        if (outputFile.exists())
            outputFile.delete();

        String audioSavePathInDevice = outputFile.getAbsolutePath();

        EpVideo command = new EpVideo(selectedPath);
        final int audioStartTime = rangeStartMs / 1000;
        int audioCutDuration = (rangeEndMs - rangeStartMs) / 1000;

        command.clip(audioStartTime, audioCutDuration);

        // The success work is wrapped in runOnUiThread so the window flag change and finish happen
        // on the main thread. Finishing returns the user to the calling screen with the clipped
        // file in place.
        EpEditor.exec(command, new EpEditor.OutputOption(audioSavePathInDevice), new OnEditorListener() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                VideoMaker_Prewedding_OnlineMusic.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Replaces the shared folderItems list with the folder's entries that are directories or end
     * in exactly ".mp3" or ".MP3" and whose names do not start with a dot. For example, "a.mp3"
     * and "Music/" are kept, while "b.Mp3" and ".thumbs/" are dropped. If the path does not exist,
     * the list is left as it was.
     */
    public void loadFolder(String rootPath) {
        File rootFile = new File(rootPath);

        if (rootFile.exists()) {

            folderItems.clear();

            // listFiles returns null when the path is not a readable directory, and in that case
            // no entries are added.
            if (rootFile.listFiles() != null) {

                File[] list = rootFile.listFiles();
                for (File file : list) {

                    if (file.getName().endsWith(".mp3") || file.getName().endsWith(".MP3") || file.isDirectory()) {

                        if (!file.getName().startsWith(".")) {

                            FolderItem item = new FolderItem();
                            item.setPath(file.getAbsolutePath());
                            folderItems.add(item);

                            // The adapter is rebuilt and attached for each added entry. After the
                            // loop it wraps the same folderItems list that FolderAdapter later
                            // clears and refills in place.
                            videomaker_prewedding_RVM_FileMang.setLayoutManager(new LinearLayoutManager(this));
                            folderAdapter = new FolderAdapter(folderItems);
                            videomaker_prewedding_TVM_FileMang.setVisibility(View.GONE);
                            videomaker_prewedding_RVM_FileMang.setVisibility(View.VISIBLE);
                            videomaker_prewedding_RVM_FileMang.setAdapter(folderAdapter);
                            folderAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a looping preview of the given path and reads its length in seconds to set up the
     * seekbar and time labels. Then it resets the range and wires the seekbar and loop task once
     * the player reports it is prepared. For example, a duration of "185000" gives 185, a seekbar
     * range of 0 to 185 and a right label of formatTime(185). MediaPlayer.create returns null for
     * an unplayable source, so the next call throws and the catch block disables the seekbar and
     * sets audioStatus to 0.
     */
    public void playAudio(String selectedPath) {
        try {

            if (mediaPlayer != null) {
                // The previous instance is released before the static field is pointed at a new one.
                mediaPlayer.release();
            }

            // create a MediaPlayer object
            mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(selectedPath));

            // Looping keeps playback going past the end of the file, while seekRunnable enforces
            // the chosen sub-range.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(String.valueOf(Uri.parse(selectedPath)));
            // Dividing by 1000 truncates, so a track of 185900 ms counts as 185 seconds on the
            // seekbar.
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            mediaMetadataRetriever.release();

            videomaker_prewedding_TVM_lftTime.setText("00:00:00");
            videomaker_prewedding_TVM_RigtTime.setText(AppFiles.formatTime((int) duration));
            videomaker_prewedding_SBM_songCut.setMinValue(0);
            videomaker_prewedding_SBM_songCut.setMaxValue(duration);
            // Only callers that are not in single-image mode get their preset upper thumb. apply()
            // is needed so the new start value takes effect on the widget.
            if (!presetRange) {
                videomaker_prewedding_SBM_songCut.setMaxStartValue(presetValue);
                videomaker_prewedding_SBM_songCut.apply();
            }
            videomaker_prewedding_SBM_songCut.setEnabled(true);
            // Both range fields are reset so an old track's range never applies to a new one. The
            // zero end is replaced by the full length on the first loop tick.
            rangeStartMs = 0;
            rangeEndMs = 0;

            audioStatus = 1;

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {

                    // Each thumb move converts seconds to milliseconds and seeks to the new start,
                    // even when only the upper thumb moved. For example, thumbs at 30 and 90 give
                    // rangeStartMs 30000, a seek to 30 s and rangeEndMs 90000.
                    videomaker_prewedding_SBM_songCut.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
                        @Override
                        public void valueChanged(Number minValue, Number maxValue) {
                            try {
                                int minTime = minValue.intValue();

                                int maxTime = maxValue.intValue();

                                videomaker_prewedding_TVM_lftTime.setText(AppFiles.formatTime(minTime));
                                rangeStartMs = minTime * 1000;
                                mediaPlayer.seekTo(rangeStartMs);

                                videomaker_prewedding_TVM_RigtTime.setText(AppFiles.formatTime(maxTime));
                                rangeEndMs = maxTime * 1000;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Playing audio in loop
                    final Handler handler = new Handler();
                    // Checks the position once a second and jumps back to rangeStartMs when it
                    // reaches rangeEndMs, so playback can run up to about a second past the chosen
                    // end. If the end is still 0, it first sets it to duration times 1000, for
                    // example 185000 for a 185-second track.
                    seekRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (rangeEndMs != 0) {
                                    if (mediaPlayer.getCurrentPosition() >= rangeEndMs) {
                                        mediaPlayer.seekTo(rangeStartMs);
                                    }
                                    // The task re-posts itself through the seekRunnable field, so
                                    // the next tick runs whatever runnable the field holds at that
                                    // moment.
                                    handler.postDelayed(seekRunnable, 1000);
                                } else {
                                    rangeEndMs = (int) (duration * 1000);
                                    if (mediaPlayer.getCurrentPosition() >= rangeEndMs) {
                                        mediaPlayer.seekTo(rangeStartMs);
                                    }
                                    handler.postDelayed(seekRunnable, 1000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    handler.postDelayed(seekRunnable, 1000);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();

            // On failure the labels show zero time and the seekbar is locked at 0 to 0. The use
            // buttons then refuse with the "correct audio file" toast.
            videomaker_prewedding_TVM_lftTime.setText("00:00");
            videomaker_prewedding_TVM_RigtTime.setText("00:00");
            audioStatus = 0;
            videomaker_prewedding_SBM_songCut.setMinValue(0);
            videomaker_prewedding_SBM_songCut.setMaxValue(0);
            videomaker_prewedding_SBM_songCut.setEnabled(false);
        }
    }

    /**
     * Queries every column of external MediaStore audio, with no filter, ordered by DATE_ADDED.
     * With no direction given, SQL sorts in ascending order.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new CursorLoader(this,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.Media.DATE_ADDED
        );
    }

    /**
     * Rebuilds localSongs from the cursor, keeping rows whose DATA path ends in ".mp3" or ".MP3".
     * A row that throws is skipped on its own. With an empty cursor, moveToFirst fails, the single
     * pass of the loop throws inside the inner catch, the list stays empty, and the empty-list
     * text is shown instead of the list.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        try {
            localSongs.clear();
            cursor.moveToFirst();

            do {
                try {
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)).endsWith(".mp3") || cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)).endsWith(".MP3")) {

                        LocalSong localSong = new LocalSong();
                        localSong.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)));
                        localSong.setDuration(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)));

                        localSongs.add(localSong);
                    }
                } catch (Exception ne) {
                    ne.printStackTrace();
                }
            } while (cursor.moveToNext());

            // A new adapter is attached on every load, so a later MediaStore change replaces the
            // list wholesale.
            videomaker_prewedding_RVM_List.setLayoutManager(new LinearLayoutManager(this));
            localSongAdapter = new LocalSongAdapter(localSongs);
            videomaker_prewedding_RVM_List.setAdapter(localSongAdapter);

            if (localSongs.size() > 0) {
                videomaker_prewedding_RVM_List.setVisibility(View.VISIBLE);
                videomaker_prewedding_TVM_List.setVisibility(View.GONE);
            } else {
                videomaker_prewedding_RVM_List.setVisibility(View.GONE);
                videomaker_prewedding_TVM_List.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playStatus 0 stores the path and starts a new preview. playStatus 1 stores it and toggles
     * the current player. Any other value only records the path for the use buttons.
     */
    public void onSongSelected(String selectedPath, int pos, int playStatus) {
        this.selectedPath = selectedPath;
        if (playStatus == 0) {
            playAudio(this.selectedPath);
        } else if (playStatus == 1) {
            togglePlayback();
        }
    }

    /**
     * POSTs a package_name form field to the server's song-list endpoint. It expects a JSON object
     * whose "status" equals "success" in any letter case and whose "content" array holds objects
     * with id, MusicName, file_name, Url and Duration. Each entry is appended to onlineSongs, and
     * a non-empty result gets a new adapter. An empty array or another status shows the empty-list
     * text and hides the progress bar.
     */
    public final void fetchOnlineSongs() {
        StringRequest sr = new StringRequest(Request.Method.POST, getString(R.string.server_url) + "photo_editor/api/getSongsList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");

                    if ("success".equals(status.toLowerCase())) {
                        JSONArray contentArray = jsonObject.getJSONArray("content");

                        if (contentArray.length() > 0) {
                            videomaker_prewedding_RVM_Onlie.setVisibility(View.VISIBLE);
                            videomaker_prewedding_TVM_Online.setVisibility(View.GONE);

                            for (int i = 0; i < contentArray.length(); i++) {
                                JSONObject data = contentArray.getJSONObject(i);

                                OnlineSong song = new OnlineSong();

                                song.setId(data.getString("id"));
                                song.setName(data.getString("MusicName"));
                                song.setFileName(data.getString("file_name"));
                                song.setUrl(data.getString("Url"));
                                song.setDuration(data.getString("Duration"));

                                onlineSongs.add(song);
                            }

                            videomaker_prewedding_RVM_Onlie.setLayoutManager(new LinearLayoutManager(VideoMaker_Prewedding_OnlineMusic.this));
                            onlineSongAdapter = new OnlineSongAdapter(onlineSongs);
                            videomaker_prewedding_RVM_Onlie.setAdapter(onlineSongAdapter);

                        } else {
                            videomaker_prewedding_RVM_Onlie.setVisibility(View.GONE);
                            videomaker_prewedding_TVM_Online.setVisibility(View.VISIBLE);
                        }

                        videomaker_prewedding_PROM_Online.setVisibility(View.GONE);

                    } else {
                        videomaker_prewedding_RVM_Onlie.setVisibility(View.GONE);
                        videomaker_prewedding_TVM_Online.setVisibility(View.VISIBLE);
                        videomaker_prewedding_PROM_Online.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                videomaker_prewedding_PROM_Online.setVisibility(View.GONE);
                videomaker_prewedding_RVM_Onlie.setVisibility(View.GONE);
                videomaker_prewedding_TVM_Online.setVisibility(View.VISIBLE);

                if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
                    Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Time Out", Toast.LENGTH_LONG).show();
                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("package_name", "YOUR_PACKAGE_NAME");
                return params;
            }

        };
        // In DefaultRetryPolicy's constructor the arguments are the initial timeout in
        // milliseconds, the maximum retries and the backoff multiplier, so this is a 0 ms timeout
        // with one retry and a multiplier of 1.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        sr.setRetryPolicy(policy);

        // A new request queue is created for each call rather than shared.
        Volley.newRequestQueue(this).add(sr);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Pauses, releases and clears the shared player, so every later null check skips it until
     * playAudio creates a new one.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows the premium prompt from AppFiles with its title and text set here. Its watch button
     * closes the prompt and starts watchAdThenDownload, which downloads whatever currentSongUrl
     * holds at that moment.
     */
    @SuppressLint("WrongViewCast")
    public void showPremiumDialog() {
        try {
            premiumDialog = AppFiles.showPremiumDialog(this);

            ((AppCompatTextView) premiumDialog.findViewById(R.id.TV_Title_premium)).setText("Premium Music");
            ((AppCompatTextView) premiumDialog.findViewById(R.id.TV_Desc_primium)).setText("Please watch full video ad to use this Music");

            AppCompatButton watchbtn = premiumDialog.findViewById(R.id.BTN_PrimiumWatch);

            watchbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppFiles.dismissDialog(premiumDialog);
                    watchAdThenDownload();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable loading dialog, then posts adRunnable on the main-thread handler
     * after adDelayMs, 500 ms by default. The row click must set currentSongUrl and
     * currentSongName first, because the download reads both.
     */
    public void watchAdThenDownload() {

        // Show loading dialog
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading Ads...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();



        adRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, so dismissing the dialog and starting the AsyncTask are
                // done there.
                dialog.dismiss();

                new DownloadSongTask().execute(currentSongUrl);

                adMs = defaultAdMs;
            }
        };

        // Simulate loading delay
        handler.postDelayed(adRunnable, adDelayMs);
    }

    /**
     * Pauses the preview but keeps the player, so togglePlayback or a row's play control can
     * resume it after the activity returns.
     */
    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        super.onPause();
    }

    /**
     * The player is released and the static field cleared here, because otherwise the static
     * reference would outlive the activity.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Downloads currentSongUrl directly, without the premium prompt or loading dialog.
     */
    public final void downloadCurrentSong() {
        new DownloadSongTask().execute(currentSongUrl);
    }

    /**
     * Does nothing without a player. Otherwise it pauses a playing preview or resumes a paused
     * one.
     */
    public void togglePlayback() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    /**
     * Formats milliseconds as "mm:ss", or "h:mm:ss" once an hour is reached. Values of 0 or less,
     * or of 24 hours or more, give "00:00". For example, 185000 gives "03:05", and 3725000 gives
     * 3725 s, then 62 min, then 1 h, shown as "1:02:05".
     */
    public static String formatDuration(int songDuration) {
        if (songDuration <= 0 || songDuration >= 86400000) {
            return "00:00";
        }

        int seconds = songDuration / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds %= 60;
        minutes %= 60;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter f = new Formatter(stringBuilder, Locale.getDefault());

        String timeDisplay = (hours > 0)
                ? f.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : f.format("%02d:%02d", minutes, seconds).toString();

        return timeDisplay;
    }

    /**
     * Each adapter is notified only when its list has items. Each list is filled before or
     * together with its adapter's creation, so this check also skips adapters that were never
     * built.
     */
    public void refreshAdapters() {
        if (localSongs.size() > 0) {
            localSongAdapter.notifyDataSetChanged();
        }
        if (onlineSongs.size() > 0) {
            onlineSongAdapter.notifyDataSetChanged();
        }
        if (folderItems.size() > 0) {
            folderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows server songs. Idle rows show pauseButton, which starts a song, while the active row
     * shows playButton, which toggles, and the use card. Every action first checks whether the
     * song's file already exists in the download folder, and sends the user to the premium prompt
     * when it does not.
     */
    public class OnlineSongAdapter extends RecyclerView.Adapter<OnlineSongAdapter.OnlineSongViewHolder> {
        public ArrayList<OnlineSong> songs;

        public OnlineSongAdapter(ArrayList<OnlineSong> songs) {
            this.songs = songs;
        }

        @Override
        public OnlineSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OnlineSongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_music_audio, parent, false));
        }


        @Override
        public void onBindViewHolder(final OnlineSongViewHolder holder, final int position) {

            holder.nameText.setText(songs.get(position).getName());
            holder.durationText.setText(songs.get(position).getDuration());

            try {
                // A row is drawn as active only when its index matches playingOnlineIndex and a
                // player exists. Otherwise it gets the idle look, so releasing the player returns
                // every row to idle at the next bind.
                if (playingOnlineIndex != position) {
                    holder.playButton.setVisibility(View.GONE);
                    holder.useCard.setVisibility(View.GONE);
                    holder.pauseButton.setVisibility(View.VISIBLE);
                } else if (mediaPlayer != null) {
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.useCard.setVisibility(View.VISIBLE);
                    holder.pauseButton.setVisibility(View.GONE);
                } else {
                    holder.pauseButton.setVisibility(View.VISIBLE);
                    holder.playButton.setVisibility(View.GONE);
                    holder.useCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Download folder in which each song's file_name plus ".mp3" is looked up.
            // DownloadSongTask saves into the same folder.
            File localFolder = new File(AppFiles.audioDownloadFolder.getAbsolutePath());

            // Acts only on the active row. If the preview is playing, the row switches to the idle
            // look and the toggle pauses it; if it is paused, the row shows play and use and the
            // toggle resumes it. A missing file pauses the preview and opens the premium prompt.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playingOnlineIndex == position) {
                        currentSongUrl = songs.get(position).getUrl();
                        currentSongName = songs.get(position).getFileName();

                        selectedFile = new File(localFolder, currentSongName + ".mp3");

                        if (selectedFile.exists()) {
                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying()) {
                                    holder.pauseButton.setVisibility(View.VISIBLE);
                                    holder.playButton.setVisibility(View.GONE);
                                    holder.useCard.setVisibility(View.GONE);
                                } else {
                                    holder.pauseButton.setVisibility(View.GONE);
                                    holder.playButton.setVisibility(View.VISIBLE);
                                    holder.useCard.setVisibility(View.VISIBLE);
                                }
                            }

                            onSongSelected(selectedFile.getAbsolutePath(), position, 1);

                        } else {
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                            }
                            showPremiumDialog();
                        }
                    }
                }
            });

            // Makes this row active and resets the other lists, refreshes them and starts this
            // song with playStatus 0. When the file is not yet downloaded, it records
            // pendingOnlineIndex instead so DownloadSongTask can mark the row once the file is
            // saved.
            holder.pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSongUrl = songs.get(position).getUrl();
                    currentSongName = songs.get(position).getFileName();

                    selectedFile = new File(localFolder, currentSongName + ".mp3");

                    if (selectedFile.exists()) {
                        playingOnlineIndex = position;
                        playingLocalIndex = -1;
                        playingFolderIndex = -1;
                        refreshAdapters();

                        holder.pauseButton.setVisibility(View.GONE);
                        holder.playButton.setVisibility(View.VISIBLE);
                        holder.useCard.setVisibility(View.VISIBLE);

                        onSongSelected(selectedFile.getAbsolutePath(), position, 0);
                    } else {
                        pendingOnlineIndex = position;

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        showPremiumDialog();
                    }
                }
            });

            // Tapping the song name behaves exactly like the row's start control.
            holder.nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSongUrl = songs.get(position).getUrl();
                    currentSongName = songs.get(position).getFileName();

                    selectedFile = new File(localFolder, currentSongName + ".mp3");

                    if (selectedFile.exists()) {

                        playingOnlineIndex = position;
                        playingLocalIndex = -1;
                        playingFolderIndex = -1;
                        refreshAdapters();

                        holder.pauseButton.setVisibility(View.GONE);
                        holder.playButton.setVisibility(View.VISIBLE);
                        holder.useCard.setVisibility(View.VISIBLE);

                        onSongSelected(selectedFile.getAbsolutePath(), position, 0);
                    } else {
                        pendingOnlineIndex = position;

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        showPremiumDialog();
                    }
                }
            });

            // Works only while this row's play control is visible, meaning the row is active. The
            // player is released before clipping. Only a selectedPath ending in lowercase ".mp3"
            // is clipped, so a path ending in ".MP3" gets the mp3-only toast.
            holder.useCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentSongUrl = songs.get(position).getUrl();
                    currentSongName = songs.get(position).getFileName();
                    selectedFile = new File(localFolder, currentSongName + ".mp3");

                    if (selectedFile.exists()) {
                        if (holder.playButton.getVisibility() == View.VISIBLE) {
                            releasePlayer();

                            if (selectedPath != null) {
                                if (audioStatus == 0) {
                                    Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select Correct Audio File", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (selectedPath.endsWith(".mp3")) {
                                        cutAndSaveAudio(selectedPath);
                                    } else {
                                        Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select only mp3 Audio file", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select Audio File", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        pendingOnlineIndex = position;

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        showPremiumDialog();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        /**
         * Uses the same row layout and view ids as the local song rows.
         */
        public class OnlineSongViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView nameText;
            public AppCompatTextView durationText;
            public AppCompatImageView playButton;
            public AppCompatImageView pauseButton;
            public CardView useCard;
            public LinearLayout nameLayout;

            public OnlineSongViewHolder(View itemView) {
                super(itemView);
                nameLayout = (LinearLayout) itemView.findViewById(R.id.LLML_Name);
                playButton = (AppCompatImageView) itemView.findViewById(R.id.Img_ML_Play);
                pauseButton = (AppCompatImageView) itemView.findViewById(R.id.Img_ML_Pause);
                nameText = (AppCompatTextView) itemView.findViewById(R.id.TVML_MusicName);
                durationText = (AppCompatTextView) itemView.findViewById(R.id.TVML_MusicTime);
                useCard = (CardView) itemView.findViewById(R.id.CrdML_Use);
            }
        }
    }

    /**
     * Lists MediaStore MP3 paths. It uses the same active-row scheme as the online list but needs
     * no download step, because each path is already on the device.
     */
    public class LocalSongAdapter extends RecyclerView.Adapter<LocalSongAdapter.LocalSongViewHolder> {
        public ArrayList<LocalSong> songs;

        public LocalSongAdapter(ArrayList<LocalSong> songs) {
            this.songs = songs;
        }

        @Override
        public LocalSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LocalSongViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_music_audio, parent, false));
        }


        @Override
        public void onBindViewHolder(final LocalSongViewHolder holder, final int position) {
            holder.nameText.setText(new File(songs.get(position).getPath()).getName());

            // Reads each row's duration with a new metadata retriever on every bind and shows the
            // file size in megabytes to two decimals. For example, 5242880 bytes gives 5120 KB and
            // "5.00 MB". An unreadable file skips the whole line.
            try {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(songs.get(position).getPath());
                String songDuration = formatDuration(Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                metaRetriever.release();
                double fileSizeInBytes = new File(songs.get(position).getPath()).length();
                double fileSizeInKB = fileSizeInBytes / 1024;
                double fileSizeInMB = fileSizeInKB / 1024;
                holder.durationText.setText(songDuration + " | " + String.format("%.2f", fileSizeInMB) + " MB");

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // An inactive row gets the idle look. The active row shows play and use only while
                // a player exists.
                if (playingLocalIndex != position) {
                    holder.playButton.setVisibility(View.GONE);
                    holder.useImage.setVisibility(View.GONE);
                    holder.pauseButton.setVisibility(View.VISIBLE);
                } else if (mediaPlayer != null) {
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.useImage.setVisibility(View.VISIBLE);
                    holder.pauseButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On the active row, switches the icons to match the state after the toggle and then
            // toggles the shared player through onSongSelected.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playingLocalIndex == position) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                holder.pauseButton.setVisibility(View.VISIBLE);
                                holder.playButton.setVisibility(View.GONE);
                                holder.useImage.setVisibility(View.GONE);
                            } else {
                                holder.pauseButton.setVisibility(View.GONE);
                                holder.playButton.setVisibility(View.VISIBLE);
                                holder.useImage.setVisibility(View.VISIBLE);
                            }
                        }
                        onSongSelected(new File(songs.get(position).getPath()).getAbsolutePath(), position, 1);
                    }
                }
            });

            // Makes this row active, resets the other two lists, refreshes all adapters and starts
            // a new preview of this path.
            holder.pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playingLocalIndex = position;
                    playingOnlineIndex = -1;
                    playingFolderIndex = -1;
                    refreshAdapters();

                    holder.pauseButton.setVisibility(View.GONE);
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.useImage.setVisibility(View.VISIBLE);
                    onSongSelected(new File(songs.get(position).getPath()).getAbsolutePath(), position, 0);
                }
            });

            // Tapping the name does the same as the start control.
            holder.nameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playingLocalIndex = position;
                    playingOnlineIndex = -1;
                    playingFolderIndex = -1;
                    refreshAdapters();

                    holder.pauseButton.setVisibility(View.GONE);
                    holder.playButton.setVisibility(View.VISIBLE);
                    holder.useImage.setVisibility(View.VISIBLE);
                    onSongSelected(new File(songs.get(position).getPath()).getAbsolutePath(), position, 0);
                }
            });

            // Clips the last selected path, following the same rules as the online use card. It
            // acts only while the play control is visible.
            holder.useImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.playButton.getVisibility() == View.VISIBLE) {
                        releasePlayer();

                        if (selectedPath != null) {
                            if (audioStatus == 0) {
                                Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select Correct Audio File", Toast.LENGTH_SHORT).show();
                            } else {
                                if (selectedPath.endsWith(".mp3")) {
                                    cutAndSaveAudio(selectedPath);
                                } else {
                                    Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select only mp3 Audio file", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select Audio File", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }

        public class LocalSongViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView nameText;
            public AppCompatTextView durationText;
            public AppCompatImageView playButton;
            public AppCompatImageView pauseButton;
            public CardView useImage;

            public LinearLayout nameLayout;

            public LocalSongViewHolder(View itemView) {
                super(itemView);
                nameLayout = (LinearLayout) itemView.findViewById(R.id.LLML_Name);
                playButton = (AppCompatImageView) itemView.findViewById(R.id.Img_ML_Play);
                pauseButton = (AppCompatImageView) itemView.findViewById(R.id.Img_ML_Pause);
                nameText = (AppCompatTextView) itemView.findViewById(R.id.TVML_MusicName);
                durationText = (AppCompatTextView) itemView.findViewById(R.id.TVML_MusicTime);
                useImage = (CardView) itemView.findViewById(R.id.CrdML_Use);
            }
        }
    }

    /**
     * Downloads a URL into the download folder as currentSongName plus ".mp3". It returns the
     * saved path, or the text "Something went wrong" after any exception. onPostExecute tells the
     * two apart by checking whether a file exists at the returned string.
     */
    public class DownloadSongTask extends AsyncTask<String, String, String> {
        public TextView progressText;
        public String fileName;
        public String filePath;

        /**
         * Runs on the main thread before the background work and keeps the dialog in the
         * activity's downloadDialog field so later steps can update and dismiss it.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            downloadDialog = AppFiles.showSaveVideoDialog(VideoMaker_Prewedding_OnlineMusic.this);
            ((AppCompatTextView) downloadDialog.findViewById(R.id.TV_DialogMsg)).setText("Downloading...");
            progressText = downloadDialog.findViewById(R.id.TV_DialogMsg);
        }

        /**
         * values[0] is a whole-number percentage string. It is written both to the message view
         * and to the value view.
         */
        @Override
        public void onProgressUpdate(String... values) {
            // Update progress text
            progressText.setText(Integer.parseInt(values[0]) + " %");

            ((AppCompatTextView) downloadDialog.findViewById(R.id.TV_diloagValue)).setText(Integer.parseInt(values[0]) + " %");
        }

        /**
         * Opens one connection only to read the content length, then reads the data through a
         * second stream from url.openStream. Progress is reported as a whole percent, so a
         * 4000000-byte file that has read 1000000 bytes reports 25.
         */
        @Override
        public String doInBackground(String... f_url) {
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // Get file size
                int lengthOfFile = connection.getContentLength();

                // Input stream to read file - with 8k buffer
                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                // currentSongName is read here on the background thread, so it must not change
                // between the row click and this point.
                fileName = currentSongName + ".mp3";

                filePath = AppFiles.audioDownloadFolder.getAbsolutePath() + File.separator;

                // Create directory if it doesn't exist
                File directory = new File(filePath);
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                File outputFile = new File(directory, fileName);
                // Rejects names whose canonical path leaves the download folder, such as one made
                // of "../" parts. The SecurityException is caught below and the failure text is
                // returned.
                if (!outputFile.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                    input.close();
                    throw new SecurityException("Invalid file name: " + fileName);
                }

                FileOutputStream output = new FileOutputStream(outputFile);

                byte data[] = new byte[1024];
                long total = 0;
                int count;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // Publishing progress update on UI thread; a server that sends no length (-1)
                    // gets no percentage.
                    if (lengthOfFile > 0) {
                        // total is a long, so total times 100 cannot overflow. As an int, a
                        // 30000000-byte file would give 3000000000, which is past the int maximum.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }

                    // Writing data to file
                    output.write(data, 0, count);
                }

                // Flushing output
                output.flush();

                // Closing streams
                output.close();
                input.close();

                // The returned path is the folder path plus a separator plus the file name, and
                // onPostExecute checks and plays exactly this path.
                return filePath + fileName;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception. No file exists under this text, so onPostExecute
            // reports the failure.
            return "Something went wrong";
        }

        @Override
        public void onPostExecute(String file_url) {
            // A failed download returns its message, not a file: nothing is marked or played.
            if (!new File(file_url).exists()) {
                AppFiles.dismissDialog(downloadDialog);
                Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Download Failed. Try Again", Toast.LENGTH_LONG).show();
                return;
            }
            // Only after a successful save is the pending online row made active. The other lists
            // are reset and all adapters refreshed, and then the new file is played with
            // playStatus 0.
            playingOnlineIndex = pendingOnlineIndex;

            AppFiles.dismissDialog(downloadDialog);

            playingLocalIndex = -1;
            playingFolderIndex = -1;

            refreshAdapters();

            onSongSelected(file_url, 1, 0);
        }
    }

    /**
     * Shows the entries of one folder from the list it was given, which is the activity's
     * folderItems after loadFolder. Tapping a directory clears that list and refills it in place
     * with the directory's entries, so browsing replaces the current level. MP3 rows start a
     * preview and get the active-row play and use controls.
     */
    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

        public ArrayList<FolderItem> folderItems;

        public FolderAdapter(ArrayList<FolderItem> folderItems) {
            this.folderItems = folderItems;
        }


        @Override
        public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_music_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(final FolderViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            final String name = new File(folderItems.get(position).getPath()).getName();
            holder.folderNameText.setText(name);

            // Names ending in ".mp3" or ".MP3" are treated as songs, and any other entry is
            // treated as a folder with no play or use controls.
            if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                holder.folderIcon.setImageResource(R.drawable.play);
                holder.useCard.setVisibility(View.VISIBLE);

                try {
                    // The active song row hides its icon and shows play and use only while a
                    // player exists. Every other song row shows just its icon.
                    if (playingFolderIndex != position) {
                        holder.playButton.setVisibility(View.GONE);
                        holder.useCard.setVisibility(View.GONE);
                        holder.folderIcon.setVisibility(View.VISIBLE);
                    } else if (mediaPlayer != null) {
                        holder.playButton.setVisibility(View.VISIBLE);
                        holder.useCard.setVisibility(View.VISIBLE);
                        holder.folderIcon.setVisibility(View.GONE);

                    } else {
                        holder.folderIcon.setVisibility(View.VISIBLE);
                        holder.playButton.setVisibility(View.GONE);
                        holder.useCard.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.folderIcon.setImageResource(R.drawable.music_folder);
                holder.folderIcon.setVisibility(View.VISIBLE);
                holder.playButton.setVisibility(View.GONE);
                holder.useCard.setVisibility(View.GONE);
            }

            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A song makes this row active, resets the other two lists and starts a new
                    // preview. A folder instead replaces the list contents with that folder's
                    // entries, using the same filter as loadFolder.
                    if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                        playingFolderIndex = position;
                        playingLocalIndex = -1;
                        playingOnlineIndex = -1;
                        refreshAdapters();

                        onSongSelected(new File(folderItems.get(position).getPath()).getAbsolutePath(), position, 0);
                    } else {
                        File file = new File(folderItems.get(position).getPath());

                        if (file.exists()) {
                            folderItems.clear();

                            if (file.listFiles() != null) {

                                if (file.listFiles().length > 0) {
                                    File[] list = file.listFiles();
                                    for (File file1 : list) {
                                        if (file1.getName().endsWith(".mp3") || file1.getName().endsWith(".MP3") || file1.isDirectory()) {
                                            if (!file1.getName().startsWith(".")) {
                                                FolderItem item = new FolderItem();
                                                item.setPath(file1.getAbsolutePath());
                                                folderItems.add(item);

                                                notifyDataSetChanged();
                                            }

                                            // The empty-text and list visibility is set again for
                                            // every entry. The check against folderItems.size()
                                            // after each entry decides the final state, so one
                                            // kept entry is enough to show the list.
                                            videomaker_prewedding_TVM_FileMang.setVisibility(View.GONE);
                                            videomaker_prewedding_RVM_FileMang.setVisibility(View.VISIBLE);
                                        } else {
                                            videomaker_prewedding_TVM_FileMang.setVisibility(View.VISIBLE);
                                            videomaker_prewedding_RVM_FileMang.setVisibility(View.GONE);
                                        }

                                        if (folderItems.size() > 0) {
                                            videomaker_prewedding_TVM_FileMang.setVisibility(View.GONE);
                                            videomaker_prewedding_RVM_FileMang.setVisibility(View.VISIBLE);

                                        } else {
                                            videomaker_prewedding_TVM_FileMang.setVisibility(View.VISIBLE);
                                            videomaker_prewedding_RVM_FileMang.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A directory with no entries at all shows the empty-folder
                                    // text.
                                    videomaker_prewedding_TVM_FileMang.setVisibility(View.VISIBLE);
                                    videomaker_prewedding_RVM_FileMang.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "No Data 3", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "No Data 2", Toast.LENGTH_SHORT).show();
                        }
                        // Notifies once more after the list was cleared, so even a failed
                        // navigation redraws the now-empty list.
                        notifyDataSetChanged();
                    }
                }
            });

            // On the active row, swaps the icon and controls to match the state after the toggle,
            // then toggles the shared player.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playingFolderIndex == position) {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                holder.folderIcon.setVisibility(View.VISIBLE);
                                holder.playButton.setVisibility(View.GONE);
                                holder.useCard.setVisibility(View.GONE);
                            } else {
                                holder.folderIcon.setVisibility(View.GONE);
                                holder.playButton.setVisibility(View.VISIBLE);
                                holder.useCard.setVisibility(View.VISIBLE);
                            }
                        }

                        onSongSelected(new File(folderItems.get(position).getPath()).getAbsolutePath(), position, 1);
                    }
                }
            });

            // Clips the last selected path with the same checks as the other use buttons. It acts
            // only while this row's play control is visible.
            holder.useCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.playButton.getVisibility() == View.VISIBLE) {
                        releasePlayer();

                        if (selectedPath != null) {
                            if (audioStatus == 0) {
                                Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select Correct Audio File", Toast.LENGTH_SHORT).show();
                            } else {
                                if (selectedPath.endsWith(".mp3")) {
                                    cutAndSaveAudio(selectedPath);
                                } else {
                                    Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select only mp3 Audio file", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toast.makeText(VideoMaker_Prewedding_OnlineMusic.this, "Please Select Audio File", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return folderItems.size();
        }

        /**
         * Holds the folder row views: an icon that shows a folder or play image, the name, the
         * clickable area, the play control and the use card.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView folderNameText;
            public LinearLayout clickLayout;
            public AppCompatImageView folderIcon;
            public CardView useCard;
            public AppCompatImageView playButton;


            public FolderViewHolder(View itemView) {
                super(itemView);
                folderIcon = (AppCompatImageView) itemView.findViewById(R.id.ImgM_Folder);
                folderNameText = (AppCompatTextView) itemView.findViewById(R.id.TVML_FolderName);
                clickLayout = (LinearLayout) itemView.findViewById(R.id.LLMF_MainClk);
                playButton = (AppCompatImageView) itemView.findViewById(R.id.ImgM_Play);
                useCard = (CardView) itemView.findViewById(R.id.CrdMF_Use);
            }
        }
    }
}
