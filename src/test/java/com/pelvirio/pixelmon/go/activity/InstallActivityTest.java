/*
 * Robolectric tests of the install page. Its Next button must request only the storage write
 * permission, under request code 211, and the test answers that request by calling
 * onRequestPermissionsResult directly. A grant must copy the bundled archive to the root of
 * external storage, toast success and reveal the launch button. A denial or a failed copy must
 * only toast. The launch button must start the game's launcher activity when the package manager
 * knows one, and toast otherwise.
 */
package com.pelvirio.pixelmon.go.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.view.View;

import com.pelvirio.pixelmon.go.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {
    /**
     * The exact permission array the page must request; assertArrayEquals checks both its order
     * and its content.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private InstallActivity activity;
    private View launchButton;

    /** No configuration is saved, so no ad loads; the app may not write settings, as on a device. */
    @Before
    public void openInstallPage() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before buildActivity so the page already sees MODE_DEFAULT, which is not
        // MODE_ALLOWED, when it is created.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        activity = Robolectric.buildActivity(InstallActivity.class).setup().get();
        launchButton = activity.findViewById(R.id.btnGoToMinecraft);
    }

    /**
     * Clicks Next, checks that the storage permission was requested under code 211, then delivers
     * the answer itself, because Robolectric only records the request and shows no dialog.
     */
    private void nextAndAnswer(int grant) {
        activity.findViewById(R.id.btnNext).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(211, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        activity.onRequestPermissionsResult(211, STORAGE, new int[]{grant});
    }

    @Test
    public void grantedPermissionCopiesTheArchiveAndShowsTheLaunchButton() throws Exception {
        // The button starts hidden and may appear only after a successful copy.
        assertEquals(View.GONE, launchButton.getVisibility());
        nextAndAnswer(PackageManager.PERMISSION_GRANTED);

        File copied = new File(Environment.getExternalStorageDirectory(), "Pokecraft.zip");
        // The asset path is resolved against the working directory, so tests must run from the
        // module root; the copy must match the asset byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/Pokecraft.zip")), Files.readAllBytes(copied.toPath()));
        // ShadowToast keeps only the latest toast, so this checks the install's final message.
        assertEquals(activity.getString(R.string.mod_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, launchButton.getVisibility());
    }

    @Test
    public void deniedPermissionOrFailedCopyToastsAndKeepsTheLaunchButtonHidden() {
        // Denied: only the permission toast appears and nothing is copied.
        nextAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals(activity.getString(R.string.permission_needed), ShadowToast.getTextOfLatestToast());

        // A folder where the archive should go makes the copy fail.
        new File(Environment.getExternalStorageDirectory(), "Pokecraft.zip").mkdirs();
        // The grant now reaches the copy, which fails because a directory already holds the target
        // name, so the error toast replaces the earlier one and the button stays gone.
        nextAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals(activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, launchButton.getVisibility());
    }

    @Test
    public void launchButtonStartsTheGameOrToastsThatItIsMissing() {
        // No activity is registered for the game's package yet, so the click finds nothing to
        // start and toasts.
        launchButton.performClick();
        assertEquals(activity.getString(R.string.minecraft_not_installed), ShadowToast.getTextOfLatestToast());

        ComponentName game = new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity");
        PackageManager packages = activity.getPackageManager();
        // The component together with a MAIN/LAUNCHER filter gives the package manager a launcher
        // activity for the game's package.
        shadowOf(packages).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packages).addIntentFilterForActivity(game, launcher);
        launchButton.performClick();
        // getNextStartedActivity takes the intent that the click started; only its component is
        // compared.
        assertEquals(game, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
