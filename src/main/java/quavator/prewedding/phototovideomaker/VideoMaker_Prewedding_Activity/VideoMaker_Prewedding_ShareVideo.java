/*
 * Shows a finished video on a looping player and offers ways to share it. onCreate binds the
 * views, then initPlayer reads the file path from the launching intent and builds a player that
 * plays that local file over and over. onPause releases the player and onResume rebuilds it, so
 * playback exists only while the screen is in the foreground. The share buttons send the same path
 * as a video SEND intent, either to one package after checking that it is installed or to any app
 * that accepts it. Back returns to the creation screen.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import app.ads.ActivityHelper;

import java.io.File;

import quavator.prewedding.phototovideomaker.R;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class VideoMaker_Prewedding_ShareVideo extends AppCompatActivity {

    /**
     * File path taken from the 'mIntentData' extra. The share methods build their file and uri
     * from it, so initPlayer must set it before any button is tapped.
     */
    public String videoPath;
    public boolean IsVidFromCreation=false;
    /**
     * Null while paused; onResume uses null as the signal to rebuild it.
     */
    public SimpleExoPlayer player;
    public DataSpec dataSpec;

    @BindView(R.id.ShrExoPlay)
    public PlayerView videomaker_prewedding_ShrExoPlay;


    /**
     * Counts a package as installed when the package manager can return its info. A not-found
     * exception is the only failure mapped to false.
     */
    public static boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The view this handler runs for is set in the binding class, which attaches it to ImgShr_WS.
     */
    @OnClick
    public void Clk_ImgShr_WS() {
        shareVideoTo("WhatsApp", "com.whatsapp", this.videoPath);

    }

    @OnClick
    public void Clk_ImgShr_fb() {
        shareVideoTo("Facebook", "com.facebook.katana", this.videoPath);
    }

    @OnClick
    public void Clk_ImgShr_insta() {
        shareVideoTo("Instagram", "com.instagram.android", this.videoPath);
    }

    @OnClick
    public void Clk_ImgShr_more() {

        // The share text is the app name plus a store link built from this app's package id, e.g.
        // 'Download <app name> : ...details?id=<package>'.
        String shareText = "Download " + getString(R.string.app_name) + " : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        File file = new File(this.videoPath);
        // an empty VM policy lets a file:// uri be shared with other apps
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uriForFile=Uri.fromFile(file);
        // Unlike shareVideoTo, no target package is set and the file's existence is not checked,
        // so the system picks from any app that accepts a video SEND.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        // The same flag shareVideoTo sets.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extra.TEXT", shareText);
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        startActivity(intent);
    }

    @OnClick
    public void Clk_Img_shareBack() {
        onBackPressed();
    }

    /**
     * str is the label used in the toast, str2 the package to target and str3 the file path. A
     * missing file gives a generic toast. An installed package gets an explicit SEND intent and
     * the method returns early. Otherwise the toast reads e.g. 'Example is not Installed.' for str
     * 'Example'.
     */
    public void shareVideoTo(String str, String str2, String str3) {
        File file;
        String str4;
        file = new File(str3);
        if (!file.exists()) {
            str4 = "Something went wrong...!!";
        } else if (isAppInstalled(str2, getPackageManager())) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Download ");
            stringBuilder.append(getString(R.string.app_name));
            stringBuilder.append(" : ");
            stringBuilder.append(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            String shareText = stringBuilder.toString();
            Uri uriForFile=Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            // Pinning the package sends the intent straight to that app instead of letting the
            // user choose one.
            if (str2 != null) {
                intent.setPackage(str2);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", shareText);
            startActivity(intent);
            return;
        } else {
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(str);
            stringBuilder3.append(" is not Installed.");
            str4 = stringBuilder3.toString();
        }
        // Reached only from the two failure branches; the success branch returns before this line.
        Toast.makeText(this, str4, Toast.LENGTH_SHORT).show();
    }

    public final void initPlayer(){
        // This runs outside the try below, so the launching intent must carry extras with a
        // 'mIntentData' string path.
        videoPath = getIntent().getExtras().getString("mIntentData");
        IsVidFromCreation = true;
        try {
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();
            dataSpec = new DataSpec(Uri.parse(videoPath));

            // The source is opened here once, and the factory below hands out this same instance.
            // The media item is built from the uri the source reports after opening.
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            // Looping is asked for twice, by LoopingMediaSource and by REPEAT_MODE_ALL, so
            // playback restarts when it reaches the end.
            player.prepare(new LoopingMediaSource(new ProgressiveMediaSource.Factory(new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            }, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(fileDataSource.getUri()))));

            player.setPlayWhenReady(true);
            videomaker_prewedding_ShrExoPlay.setPlayer(player);
            videomaker_prewedding_ShrExoPlay.setVisibility(View.VISIBLE);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);

        }catch (Exception e){
            // Any setup failure is only logged, so playback may not start, but the share buttons
            // still work from videoPath.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.videomaker_prewedding_sharevideo);
        ButterKnife.bind(this);
        initPlayer();
        ActivityHelper.init(this);

    }

    @Override
    public void onBackPressed() {
        Log.d("====", "onBackPressed: ");

        // initPlayer sets this flag, so after a normal onCreate this branch opens the creation
        // screen directly. The other branch goes through ActivityHelper.launch; both close this
        // screen.
        if(IsVidFromCreation) {
            startActivity(new Intent(this, VideoMaker_Prewedding_VideoCreation.class));
            finish();
            Log.d("====", "onBackPressed: 1");
        }else{
            ActivityHelper.launch(VideoMaker_Prewedding_ShareVideo.this, new Intent(VideoMaker_Prewedding_ShareVideo.this, VideoMaker_Prewedding_VideoCreation.class));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(player!=null) {
            // Releasing frees the player's resources, and setting the field to null is what tells
            // onResume to build a new one.
            player.release();
            player=null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the player already exists, so initPlayer is not run
        // twice.
        if(player==null) {
            initPlayer();
        }
    }
}
