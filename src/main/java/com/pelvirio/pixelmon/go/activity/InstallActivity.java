/*
 * Page 3 of the flow shows installation instructions and copies a bundled zip asset to external
 * storage. It also offers a button that launches another app by package name. The next button sets
 * nextAction, and both the direct path and onAdClosed check it through proceedIfInstall before
 * startInstall runs. On API 23 and later startInstall may first request a permission, and
 * onRequestPermissionsResult resumes the copy under request code 211. A successful copy reveals
 * the launch button.
 */
package com.pelvirio.pixelmon.go.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelvirio.pixelmon.go.R;
import com.pelvirio.pixelmon.go.configuration.FullScreenAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InstallActivity extends BaseAdActivity {

    private Button nextButton;
    /**
     * Kept as a field so copyAssetToStorage can make it visible after a successful copy.
     */
    private Button minecraftButton;
    private static final Integer pageId = 3;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        this.initActivity(savedInstanceState, R.layout.download_mod_activity, pageId);
        setContentView(R.layout.download_mod_activity);

        // Initialises the StartApp SDK with the key from string resources and turns off its splash
        // ad before any ad is used on this page.
        StartAppSDK.init(this, getString(R.string.startapp), true);
        StartAppAd.disableSplash();

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        WebView view = this.findViewById(R.id.wbdesc);
        view.loadUrl("file:///android_asset/installing.html");

        nextButton = findViewById(R.id.btnNext);
        minecraftButton = findViewById(R.id.btnGoToMinecraft);

        nextButton.setTypeface(font);
        minecraftButton.setTypeface(font);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextAction = "INSTALL_MOD";
                if (showLoadedAd() == null) {
                    proceedIfInstall();
                }
            }
        });

        minecraftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This is null when no app with this package is installed, and a toast is
                    // shown instead.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                    if (launchIntent != null) {
                        startActivity(launchIntent);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.minecraft_not_installed), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {

                }
            }
        });

        adContainer = findViewById(R.id.ad);
        if (adContainer != null) {
            try {
                this.loadBanner(config.getPrimerBanner(), config.getPrimerBannerKey());
            } catch (Exception e) {

            }
        }
    }
    private void proceedIfInstall() {
        if (nextAction.equalsIgnoreCase("INSTALL_MOD")) {
            startInstall();
        }
    }

    @Override
    public void onAdClosed(FullScreenAds ads) {
        super.onAdClosed(ads);
        this.loadAd(ads);
        proceedIfInstall();
    }

    private void startInstall() {
        // Below API 23 the copy runs directly with no runtime request.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if(!Settings.System.canWrite(this))
            {
                // When the check fails the copy waits for onRequestPermissionsResult, which
                // matches this same request code 211.
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 211);
            }
            else
            {
                copyAssetToStorage("Pokecraft.zip", "");
            }
        }
        else
        {
            copyAssetToStorage("Pokecraft.zip", "");
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the StartApp SDK react to the back press before the activity handles it.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();

    }

    /**
     * Streams the asset into the path formed from the storage root, then filepath, then filename.
     * With the empty filepath used here, Pokecraft.zip lands at the storage root. A non-empty
     * filepath needs a trailing separator, since it is joined to filename without one. Any
     * exception, such as a missing asset, shows the error toast and leaves the launch button
     * hidden.
     */
    public void copyAssetToStorage(String filename, String filepath){

        AssetManager assetManager = getApplicationContext().getAssets();

        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = assetManager.open(filename);

            String newFileName = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Creates the target folder before opening the output stream. With an empty filepath
            // this is the storage root itself.
            createDirectory(newFileName + "/" + filepath, "");

            newFileName += "/" + filepath + filename;
            out = new FileOutputStream(newFileName);

            // Copies in 1024-byte chunks. read can return fewer bytes than the buffer holds and
            // returns -1 at end of stream, so only the first read bytes are written each pass.
            byte[] buffer = new byte[1024];
            int read;
            while((read = in.read(buffer)) != -1){
                out.write(buffer, 0, read);
            }
            in.close();
            out.flush();
            out.close();
            Toast.makeText(this, getResources().getString(R.string.mod_installed), Toast.LENGTH_SHORT).show();
            minecraftButton.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
        finally
        {
            // Runs on both the success and failure paths, so a stream opened before an exception
            // is still closed. Close errors are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * rootDir is prefixed to dirName, and mkdirs creates any missing parents. Its result is not
     * checked, so a failure only shows up when the output stream opens.
     */
    private void createDirectory(String dirName, String rootDir){
        File newDirectory = new File(rootDir + dirName);
        if(!newDirectory.isDirectory()){
            newDirectory.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 211:
                // An empty grantResults array, which occurs when the request is interrupted, is
                // treated the same as a denial.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    copyAssetToStorage("Pokecraft.zip", "");
                }
                else
                {
                    Toast.makeText(this, getResources().getString(R.string.permission_needed), Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

}
